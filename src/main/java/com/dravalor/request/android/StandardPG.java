/*
 * Drives a card reader attached through a printer connection. Commands are wrapped in an ESC [ B
 * frame carrying STX, a two-byte length, the payload, ETX and an XOR check byte, then handed to a
 * RequestQueue; replies come back through readByteData and are reassembled until their length
 * header says the frame is complete. readICR starts an MSRReaderThread that runs one read cycle
 * and reports each stage and outcome to the registered Handler as integer message codes, with
 * track data in a Bundle. An instance from getInstance has no DeviceConnection, so the thread
 * drives the reader with framed commands, switching bypass mode on and off around each exchange;
 * an instance built with a connection instead collects bytes until the line goes quiet. The reader
 * thread and the caller share the flag and buffer fields (exitForce, bCancelIt, isERR, isICR,
 * errCode, szFinalBuffer, readsize), and cancelICR steers a running cycle only through them.
 */
package com.dravalor.request.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dravalor.jpos.command.ESCPOS;
import com.dravalor.jpos.request.BlockingReadICR;
import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.jpos.request.TimeOutStripe;
import com.dravalor.port.android.DeviceConnection;
import com.dravalor.port.android.USBPortConnection;
import com.dravalor.port.android.WiFiPortConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class StandardPG {

	public static final String	track1	= "track1";
	public static final String	track2	= "track2";
	public static final String	track3	= "track3";
	
	/**
	 * Keys under which the Bundle built by parsingICRData stores the raw track bytes and their
	 * count; that Bundle writes its error entry under the literal key "ErrorMsg", not under
	 * errorMsg.
	 */
	public static final String rawData = "RawData";
	public static final String rawDataSize = "RawDataSize";
	public static final String errorMsg = "ErrorMessage";
	
	private static final boolean DEBUG = false;

	/**
	 * Created by getInstance and cleared by releaseInstance; the public constructor does not store
	 * into it, so instances built with a connection sit outside this singleton.
	 */
	private static StandardPG standardPG;
	private Thread 		icrThread;
	private Handler 	handler;
	private RequestQueue requestQueue;

	/**
	 * Set true by killICRTask and false by startICRTask; the reader thread checks it between
	 * stages, and readWaitNonBlock checks it after every read.
	 */
	private boolean		exitForce;
	/**
	 * Running byte count of the reply being assembled by zepePG_SendReceive or zepePG_Receive;
	 * each resets it to 0 and uses it as the count copied out.
	 */
	private int			readsize;
	
	/**
	 * Track bytes rebuilt from the last 'I' or 'M' reply, or the bytes collected by
	 * readWaitNonBlock; the reader thread parses it once exitRead is set.
	 */
	private byte[]		szFinalBuffer;
	/**
	 * Reallocated by each SendCmd, SendRecvCmd and RecvCmd call, so its contents hold only until
	 * the next such call.
	 */
	private byte[]		szRep;

	String 				TAG = "standardPG";
	
	/**
	 * Milliseconds. USB reads use it as the device timeout, and the connection-less path waits
	 * this plus 3000 ms, e.g. 8000 ms at the default.
	 */
	private int totalStripeTimeout = 5000;
	private int iTotalReadSize=0;
	private boolean bCancelIt;
	/**
	 * Set only by CheckStatus and cleared at the start of a connection-less cycle; it picks
	 * message 6 or 7 and decides whether a 2- or 4-part track split is accepted.
	 */
	private boolean isICR;
	private boolean isERR;
	private boolean bBCCerror;
	/**
	 * Built big-endian from bytes 7 and 8 of an 'N' reply, e.g. 0x01 0x23 gives 291; sent as arg1
	 * of message 9 and reset to 0 afterwards.
	 */
	private int errCode=0;
	private ESCPOS escpos = new ESCPOS();
	private boolean bBypassEnabled = false;
	/**
	 * The two bypass commands differ only in the last byte, 0x01 to enable and 0x00 to disable;
	 * setBypass queues them raw, without the frame zepePG_Send adds.
	 */
	private byte[] enableICRCmd = {0x1b,0x5b,0x49,0x01};
	private byte[] disableICRCmd = {0x1b,0x5b,0x49,0x00};
	private String hexData;
	
	private DeviceConnection connection;

	/**
	 * Leaves connection null, which makes readByteData fall back to BlockingReadICR and makes the
	 * reader thread run the command exchange instead of readWaitNonBlock.
	 */
	private StandardPG () {
		readsize 		= 0;
		isICR 			= true;
		isERR 			= false;
		requestQueue 	= RequestQueue.getInstance();
		
	}
	
	/**
	 * Commands go to the queue owned by this connection; a null connection throws
	 * NullPointerException at getQueue.
	 */
	public StandardPG(DeviceConnection connection) {
		readsize 		= 0;
		isICR 			= true;
		isERR 			= false;
		requestQueue 	= connection.getQueue();
		this.connection = connection;
	}
	
	/**
	 * Records the mode in bBypassEnabled after queuing the command and always returns 0.
	 */
	private int setBypass(boolean bBypassMode) {
		if(bBypassMode) {
			requestQueue.addRequest(enableICRCmd);
			bBypassEnabled = true;
		}
		else {
			requestQueue.addRequest(disableICRCmd);
			bBypassEnabled = false;
		}
		
		return 0;

	}
	
	/**
	 * readByteData reads this value on every call, so a change applies to the next read, even
	 * inside a running cycle.
	 */
	public void setTimeOut(int milliTime) {
		totalStripeTimeout = milliTime;
	}
	public long getTimeOut() {
		return totalStripeTimeout;
	}
	
	/**
	 * Creates the connection-less instance on the first call and returns that same object until
	 * releaseInstance clears it.
	 */
	public static StandardPG getInstance () {
		if (standardPG == null) {
			standardPG = new StandardPG();
		}
		return standardPG;
	}
	/**
	 * Stops any running reader thread before dropping the static reference, so the next
	 * getInstance builds a fresh object; cancelICR can block for about half a second.
	 */
	public void releaseInstance() throws InterruptedException {
		cancelICR();
		standardPG = null;
	}

	/**
	 * Returns 0 at once; results arrive only as Handler messages, and setHandler must come first
	 * because the thread uses handler without a null check on most paths.
	 */
	public int readICR() throws InterruptedException, IOException {

		startICRTask();

		return 0;
	}
	
	/**
	 * bCancelIt makes a failing RecvCmd report message 8 instead of 12; after killICRTask the
	 * caller sleeps a further 200 ms.
	 */
	public void cancelICR() throws InterruptedException {
		bCancelIt = true;
		killICRTask();
		Thread.sleep(200);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public Handler getHandler () {
		return this.handler;
	}

	/**
	 * Frames the bytes like every other command; the result is zepePG_Send's, which is always 0.
	 */
	public int userWrite(byte[] userCommand) {
		return zepePG_Send(userCommand.length, userCommand);
	}

	/**
	 * With bBypass the bytes are queued exactly as given, without the ESC [ B / STX / ETX / BCC
	 * frame, and 0 is returned.
	 */
	public int userWrite(byte[] userCommand, boolean bBypass) {
		int rtn = 0;
		if (bBypass) {
			requestQueue.addRequest(userCommand);
		} else {
			rtn = zepePG_Send(userCommand.length, userCommand);
		}
		return rtn;
	}

	/**
	 * Waits for one reply through zepePG_Receive and copies size bytes into userData, which must
	 * be at least that long; on failure size is -1, nothing is copied and -1 is returned.
	 */
	public int userRead(byte[] userData) {
		byte[] ucResponse = new byte[2062];
		int j, size;
		size = zepePG_Receive(ucResponse);
		for (j = 0; j < size; j++) {
			userData[j] = ucResponse[j];
		}
		return size;
	}

	public void setExitForce(boolean exit) throws InterruptedException {
		exitForce = exit;
	}
	
	/**
	 * Acts only on a live thread: it raises exitForce, sleeps 300 ms, then interrupts the thread;
	 * the result tells whether such a thread was found.
	 */
	private boolean killICRTask() throws InterruptedException {
		if( icrThread != null && icrThread.isAlive()  ) {
			setExitForce( true );
			Thread.sleep(300);
			icrThread.interrupt();
			return true;
		}
		return false;
	}

	/**
	 * Builds a new thread on every call, whether or not an earlier one is still running; exitForce
	 * is cleared first so the new cycle is not stopped at once, and the try exists only because
	 * setExitForce declares InterruptedException.
	 */
	private void startICRTask() {
		try {
			setExitForce(false);
			icrThread = new Thread (new MSRReaderThread());
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		icrThread.start();
		
	}

	
	/**
	 * Queues the ESCPOS DLE EOT query with n = 1, passing false as the queue's second argument.
	 */
	private void sendPrinterStatus() {
		byte[] cmd = escpos.DLE_EOT(1);
		requestQueue.addRequest(cmd, false);
	}
	
	
	
	/**
	 * Decodes with the platform default charset, keeps the text before the first ETX and splits it
	 * on NUL. The leading NUL yields an empty first piece, so 2, 3 or 4 pieces fill 1, 2 or 3
	 * tracks, and any other count leaves all three null; String.split drops trailing empty pieces.
	 */
	private static String[] parsingICRData(byte[] rawData) {

		byte[] NULL = { 0x00 };
		byte[] ETX  = { 0x03 };
		String temp = new String(rawData);
		String[] trackData = new String[3];
		String[] rData = temp.split(new String(ETX));
		temp = rData[0];
		String[] tData = temp.split(new String(NULL));
		switch (tData.length) {
		case 2:
			trackData[0] = tData[1];
			break;
		case 3:
			trackData[0] = tData[1];
			trackData[1] = tData[2];
			break;
		case 4:
			trackData[0] = tData[1];
			trackData[1] = tData[2];
			trackData[2] = tData[3];
			break;
		}
		return trackData;
	}
	
	/**
	 * Uses the same ETX/NUL split only to count pieces, then stores the whole raw array: 3 pieces
	 * are always accepted, 2 or 4 only when isICR is false, and any other count returns null,
	 * which the reader thread reports as message 11.
	 */
	private Bundle parsingICRData(byte[] rawData, int readSize) {

		byte[] NULL = { 0x00 };
		byte[] ETX  = { 0x03 };
		Bundle bundle = new Bundle();
		String temp = new String(rawData);
		String[] tData;
		String[] rData = temp.split(new String(ETX));
		temp = rData[0];
		tData = temp.split(new String(NULL));
		switch (tData.length) {
		case 4:
			if( isICR ) {
				bundle = null;
			} else {
				bundle.putByteArray(StandardPG.rawData, rawData);
				bundle.putInt(rawDataSize, readSize);
				bundle.putString("ErrorMsg", "None");
			}
			
			break;
		case 3:
			bundle.putByteArray(StandardPG.rawData, rawData);
			bundle.putInt(rawDataSize, readSize);
			bundle.putString("ErrorMsg", "None");
			break;
		case 2:
			if( isICR ) {
				bundle = null;
			} else {
				bundle.putByteArray(StandardPG.rawData, rawData);
				bundle.putInt(rawDataSize, readSize);
				bundle.putString("ErrorMsg", "None");
				
			}
			break;
		default:
			bundle = null;
			break;
		}
		return bundle;

	}
	
	/**
	 * Adds 256 to negative bytes first, so 0xAF (-81) becomes 175, giving 'A' for the high nibble
	 * (175/16 = 10) and 'F' for the low one (175%16 = 15).
	 */
	private char uplow( byte t, boolean isUpper ) {
		// portable way
		int d = (int)t;
	    if ( d < 0 )
	    	d += 256;
	    if ( isUpper )
	        d /= 16;
	    else
	        d %= 16;
	    char result;
	    if ( d > 9 ) switch ( d ) {
	        case 10:
	            result = 'A';
	            break;
	        case 11:
	            result = 'B';
	            break;
	        case 12:
	            result = 'C';
	            break;
	        case 13:
	            result = 'D';
	            break;
	        case 14:
	            result = 'E';
	            break;
	        case 15:
	            result = 'F';
	            break;
	        default:
	            result = 0;
	            break;
	    } else
	        result = (char)( d + 48 );
	    return result;
	}

	/**
	 * Writes two hex digits and a space per byte; a CRLF goes before every 8th byte and a second
	 * one before every 16th, so rows hold 16 bytes split into halves of 8.
	 */
	private String getHexString(byte[] buffer, int len) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			if (i % 8 == 0) {
				sb.append("\r\n");
			}
			if (i % 16 == 0) {
				sb.append("\r\n");
			}
			sb.append(uplow(buffer[i], true));
			sb.append(uplow(buffer[i], false));
			sb.append(" ");
		}

		return sb.toString();
	}

	/**
	 * Only ever sets isICR, from bit 0x02 of byte 4, never clears it, and always returns 0.
	 */
	private int CheckStatus(byte[] pszCmd) throws UnsupportedEncodingException {

		if ((pszCmd[4] & 0x02) > 0) {
			isICR = true;
		}
		return 0;
	}// CheckStatus end

	/**
	 * Returns -1 unless the reply starts with STX; an 'N' type byte still returns 0 but sets isERR
	 * and errCode for the caller to check.
	 */
	private int CheckResponse(byte[] pszCmd) throws UnsupportedEncodingException {
		if (pszCmd[0] != 0x02) {
			return-1;
		}

		switch (pszCmd[3]) {
			case 0x4E: //"N"
				isERR = true;
				errCode =  ((pszCmd[7] & 0xff) << 8) + (pszCmd[8] & 0xff);
				break;
			default:
				break;
		}

		return 0;
	}

	/**
	 * Size of every reply buffer; userRead allocates the same 2062 bytes literally, and a longer
	 * reply makes arraycopy throw, which the receive methods turn into -1.
	 */
	static final int BUFFERSIZE = 2062;

	/**
	 * Sends only; szRep is reset but not filled, so a following RecvCmd must read the reply.
	 */
	private int SendCmd(byte pszCmd[], int ucLgcmd) throws UnsupportedEncodingException {
		szRep = new byte[BUFFERSIZE];
		int siRet = zepePG_Send(ucLgcmd, pszCmd);
		
		return siRet;
	}

	/**
	 * Returns -2 for the two-byte reply 0xFD 0xFE, -1 for no data, a read failure or a reply
	 * without leading STX, and otherwise 0 after CheckResponse and CheckStatus have updated isERR,
	 * errCode and isICR.
	 */
	private int SendRecvCmd(byte pszCmd[], int ucLgcmd) throws UnsupportedEncodingException {
		int siRet;

		szRep = new byte[BUFFERSIZE];
		siRet = zepePG_SendReceive(ucLgcmd, pszCmd, szRep);

		if (siRet > 0) {
			if (siRet == 2) {
				int first = szRep[0] & 0xff;
		        int second= szRep[1] & 0xff;
		        if (first == 0xfd && second == 0xfe) {
		        	return -2;
		        }
			}
			
			if(CheckResponse(szRep) == 0) {
				return CheckStatus(szRep);
			}
			else return -1;
		}

		return -1;
	}

	/**
	 * Same result rules as SendRecvCmd, but waits for a reply without sending anything first.
	 */
	private int RecvCmd() throws UnsupportedEncodingException {
		int siRet;
		szRep = new byte[BUFFERSIZE];
		siRet = zepePG_Receive(szRep);

		if (siRet > 0) {
			if (siRet == 2) {
				int first = szRep[0] & 0xff;
		        int second= szRep[1] & 0xff;
		        if (first == 0xfd && second == 0xfe) {
		        	return -2;
		        }
			}
			
			if(CheckResponse(szRep) == 0) {
				return CheckStatus(szRep);
			}
			else return -1;
		}

		return -1;
	}

	/**
	 * XORs every byte from index 1 through the second-to-last of the whole array passed in and
	 * compares the result with the last element, setting bBCCerror on a mismatch.
	 */
	private int checkBCC(byte[] rBuffer) {

		int usiLoop;
		byte ucBCC = 0;
		bBCCerror = false;

		for (usiLoop = 1; usiLoop < rBuffer.length - 1; usiLoop++)
			ucBCC ^= rBuffer[usiLoop];

		if (ucBCC == rBuffer[rBuffer.length-1])
			return 0;
		else {
			bBCCerror = true;
			return -1;
		}
	}

	/**
	 * Frames and queues the command, then reads chunks until the length header says the reply is
	 * complete, five reads at most. Returns the byte count copied into ucReaderResponse, or -1 on
	 * a negative read or any exception.
	 */
	private int zepePG_SendReceive(int uiCommandLen, byte[] ucCommand, byte[] ucReaderResponse) {

		int usiLen, usiLoop, dataLen, cmdLen;
		byte ucBCC = 0;

		// A length of 0 means the whole array.
		if (uiCommandLen == 0) {
			dataLen = ucCommand.length;
		} else {
			dataLen = uiCommandLen;
		}

		// The frame adds 10 bytes around the data: ESC [ B, outer length, STX, inner length, data,
		// ETX, BCC; for {0x34,0x33} that is 12 bytes with outer length 0x00 0x07 and inner 0x00
		// 0x02.
		cmdLen = dataLen + 10;
		byte ucToPrinterBuffer[] = new byte[cmdLen];
		
		byte ucFromPrinterBuffer[] = new byte[BUFFERSIZE]; 
		byte ucResponse[] = new byte[BUFFERSIZE]; 
		
		ucToPrinterBuffer[0] = 0x1b;
		ucToPrinterBuffer[1] = 0x5b;
		ucToPrinterBuffer[2] = 0x42;
		// The outer length counts STX, both inner length bytes, the data, ETX and BCC, hence
		// dataLen + 5; values above 65535 do not fit its two bytes.
		ucToPrinterBuffer[3] = (byte) ((dataLen + 5) / 256);
		ucToPrinterBuffer[4] = (byte) ((dataLen + 5) % 256);
		ucToPrinterBuffer[5] = 0x02;
		ucToPrinterBuffer[6] = (byte) (dataLen / 256);
		ucToPrinterBuffer[7] = (byte) (dataLen % 256);

		for (usiLen = 0; usiLen < dataLen; usiLen++) {
			ucToPrinterBuffer[usiLen + 8] = ucCommand[usiLen];
		}

		ucToPrinterBuffer[cmdLen - 2] = 0x03;

		// BCC covers the inner length, the data and ETX, dataLen + 3 bytes from index 6; for
		// {0x34,0x33}: 0x00^0x02^0x34^0x33^0x03 = 0x06.
		for (usiLoop = 0; usiLoop < (dataLen + 3); usiLoop++)
			ucBCC ^= ucToPrinterBuffer[usiLoop + 6];
		ucToPrinterBuffer[cmdLen - 1] = ucBCC;
		
		requestQueue.addRequest(ucToPrinterBuffer);
		
		Thread tThread = null;

		int totalsize = 0;
		int rv, rsize;
		int retry = 0;

		try {
			readsize = 0;
			while (true) {
				
				if( retry >= 5 ) {
					break;
				}
				
				// Without a connection, a TimeOutStripe with the same totalStripeTimeout + 3000 ms
				// budget is started around each read and interrupted once the read returns.
				if(connection == null){
					tThread = new Thread(new TimeOutStripe(null,(totalStripeTimeout) + 3000));
					tThread.start();
				}

				rv = readByteData( ucFromPrinterBuffer );
	

				if( tThread != null && tThread.isAlive() ) {
					tThread.interrupt();
				}

				if(rv < 0) {
					return -1;
				}
				System.arraycopy(ucFromPrinterBuffer, 0, ucResponse, totalsize, rv);

				totalsize += rv;
				readsize = totalsize;

				// Fewer than 5 bytes ends the loop at once with what was read; otherwise bytes 1
				// and 2 give the big-endian payload length rsize.
				if( totalsize > 4 ) {				
					rsize = ((ucResponse[1] & 0xff) * 256) + (ucResponse[2] & 0xff);

					// 밑에 첫 바이트가 '0x02' 일경우는 정상 응답 처리(응답 받은 size 와 비교해서 성공 처리 한다.)
					if (ucResponse[0] == 0x02) {
						// An STX reply is complete at rsize + 5 bytes with ETX second to last,
						// e.g. rsize 0x0010 needs 21 bytes; an incomplete one goes round for
						// another read.
						if (ucResponse[0] == 0x02 && readsize == (rsize + 5)
								&& ucResponse[readsize - 2] == 0x03) {
							checkBCC(ucResponse);
							switch (ucResponse[3]) {
							case 0x4E: 	//"N"
								isERR = true;
								errCode =  ((ucResponse[7] & 0xff) << 8) + (ucResponse[8] & 0xff);
								break;
							case 0x50: 	//"P"
								break;
							default:
								break;
							}
							break;
						}
						// 밑에 첫 바이트가 '0x02' 아닌 경우 시리얼 프린터(고장 안 났을때)와 일치하지 않기 때문에 리턴한다.
					} else {
						// A reply not starting with STX counts as complete at rsize + 2 bytes.
						if (readsize == (rsize + 2)) {
							break;
						}
					}
				} else {
					break;
				}

				// After five reads the loop ends and whatever was gathered is returned, complete
				// or not.
				retry++;
			}
		} catch (Exception e) {
			return -1;
		}
		for (usiLen = 0; usiLen < readsize; usiLen++) {
			ucReaderResponse[usiLen] = ucResponse[usiLen];
		}
		return readsize;
	}

	/**
	 * Same frame as zepePG_SendReceive, but returns 0 after queuing without reading a reply.
	 */
	private int zepePG_Send(int uiCommandLen, byte[] ucCommand) {
		int usiLen, usiLoop, dataLen, cmdLen;
		byte ucBCC = 0;

		if (uiCommandLen == 0) {
			dataLen = ucCommand.length;
		} else {
			dataLen = uiCommandLen;
		}

		cmdLen = dataLen + 10;
		byte ucToPrinterBuffer[] = new byte[cmdLen];

		ucToPrinterBuffer[0] = 0x1b;
		ucToPrinterBuffer[1] = 0x5b;
		ucToPrinterBuffer[2] = 0x42;
		ucToPrinterBuffer[3] = (byte) ((dataLen + 5) / 256);
		ucToPrinterBuffer[4] = (byte) ((dataLen + 5) % 256);
		ucToPrinterBuffer[5] = 0x02;
		ucToPrinterBuffer[6] = (byte) (dataLen / 256);
		ucToPrinterBuffer[7] = (byte) (dataLen % 256);

		for (usiLen = 0; usiLen < dataLen; usiLen++) {
			ucToPrinterBuffer[usiLen + 8] = ucCommand[usiLen];
		}

		ucToPrinterBuffer[cmdLen - 2] = 0x03;
		
		for (usiLoop = 0; usiLoop < (dataLen + 3); usiLoop++)
			ucBCC ^= ucToPrinterBuffer[usiLoop + 6];
		ucToPrinterBuffer[cmdLen - 1] = ucBCC;

		
		requestQueue.addRequest(ucToPrinterBuffer);

		return 0;
	}

	/**
	 * Reads with the same five-read and completeness rules as zepePG_SendReceive; complete STX
	 * replies of type 'I' or 'M' also have their track bytes rebuilt into szFinalBuffer.
	 */
	private int zepePG_Receive(byte[] ucReaderResponse) {
		int usiLen;
		int rsize, rv;
		byte ucFromPrinterBuffer[] = new byte[BUFFERSIZE];
		byte ucResponse[] = new byte[BUFFERSIZE];
	
		Thread tThread = null;
		int totalsize = 0;
		int retry = 0;

		try {
			readsize = 0;
			
			while( true ) {
				if(retry >= 5) {
					break;
				}
				if(connection == null){
					 tThread = new Thread(new TimeOutStripe(null,(totalStripeTimeout) + 3000));
					 tThread.start();
				}
				
				rv = readByteData(ucFromPrinterBuffer);
				
				
				if( tThread != null && tThread.isAlive() ) {
					tThread.interrupt();
				}
				
				if(rv < 0) {
					return -1;
				}
				
				System.arraycopy(ucFromPrinterBuffer, 0, ucResponse, totalsize, rv);
				
				totalsize += rv;
				readsize = totalsize;

				if(totalsize > 4) {
				
					rsize = ((ucResponse[1] & 0xff) * 256) + (ucResponse[2] & 0xff);
					
							// 밑에 첫 바이트가 '0x02' 일경우는 정상 응답 처리(응답 받은 size 와 비교해서 성공 처리 한다.)
					if (ucResponse[0] == 0x02) {
						byte[] ucTrackData;
						if (ucResponse[0] == 0x02 && readsize == (rsize + 5)
								&& ucResponse[readsize - 2] == 0x03) {
							switch (ucResponse[3]) {
							case 0x49:// 'I'
								checkBCC(ucResponse);
								// track data is wrapped as 0x00 0x00 ... 0x00 0x00 ETX
								ucTrackData = new byte[totalsize - 4];
		
								ucTrackData[0] = 0x00;
								ucTrackData[1] = 0x00;

								// Copies the totalsize - 9 bytes between the 7-byte header and
								// ETX; for a 20-byte reply that is bytes 7..17, and the ETX at
								// byte 18 lands last in the 16-byte array.
								for (usiLen = 0; usiLen < totalsize - 9; usiLen++)
									ucTrackData[usiLen + 2] = ucResponse[usiLen + 7];
								
								ucTrackData[usiLen+2] = 0x00;
								usiLen++;
								ucTrackData[usiLen+2] = 0x00;
								ucTrackData[usiLen+1+2] = ucResponse[totalsize-2];
								
								parsingICRData(ucTrackData);
								
		
								// 파싱 처리
								szFinalBuffer = new byte[ucTrackData.length];
								
								for (usiLen = 0; usiLen < ucTrackData.length; usiLen++)
									szFinalBuffer[usiLen] = ucTrackData[usiLen];
								
								break;
							case 0x4E: //"N"
								isERR = true;
								errCode =  ((ucResponse[7] & 0xff) << 8) + (ucResponse[8] & 0xff);
								break;
							case 0x4D: //"M" MSR 읽고 나서 rawdata가 올때도 있다.
								checkBCC(ucResponse);
								// 'M' replies skip a 13-byte header: one leading NUL plus bytes 13
								// through ETX, so a 30-byte reply gives 17 bytes taken from bytes
								// 13..28.
								ucTrackData = new byte[totalsize - 13];
								ucTrackData[0] = 0x00;
								for (usiLen = 0; usiLen < totalsize - 14; usiLen++)
									ucTrackData[usiLen+1] = ucResponse[usiLen + 13];
		
								// 파싱 처리

								parsingICRData(ucTrackData);
								
								szFinalBuffer = new byte[ucTrackData.length];
								
								for (usiLen = 0; usiLen < ucTrackData.length; usiLen++)
									szFinalBuffer[usiLen] = ucTrackData[usiLen];

								break;
							default:
								break;
							}
							break;
						}
						// 밑에 첫 바이트가 '0x02' 아닌 경우 시리얼 프린터(고장 안 났을때)와 일치하지 않기 때문에 리턴한다.
					} else {
						if (readsize == (rsize + 2)) {
							break;
						}
					}
				} else {
					break;
				}

				retry ++;
			}
		} catch (Exception e) {
			return -1;
		}
		
		for (usiLen = 0; usiLen < readsize; usiLen++)
			ucReaderResponse[usiLen] = ucResponse[usiLen];

		return readsize;
	}

	/**
	 * Returns -1 when the connection is neither WiFi nor USB, since readResult keeps its initial
	 * value; the connection-less read builds a new BlockingReadICR with totalStripeTimeout + 3000
	 * ms each time.
	 */
	private int readByteData(byte[] buffer) throws IOException, InterruptedException {
		int readResult = -1;
		
		if( connection == null ) {
			BlockingReadICR blockingReadICR = new BlockingReadICR(totalStripeTimeout + 3000);
			readResult = blockingReadICR.readData(buffer);	
		} else {
			if( connection instanceof WiFiPortConnection ) {
				readResult = connection.readData(buffer);
			} else if( connection instanceof USBPortConnection ) {
				connection.setDevTimeout( totalStripeTimeout );
				readResult = connection.readData(buffer);
			}
		}
		
		return readResult;
	}
	
	/**
	 * Builds 0x35 0x32, on-time 50 and off-time 30 written low byte first (0x32 0x00, 0x1E 0x00),
	 * then 0x01 for success or 0x02 for failure and 0x00; it is sent framed inside bypass mode,
	 * and bypass is turned off afterwards whatever the result.
	 */
	private void SetBuzzer(boolean isSuccess) throws  UnsupportedEncodingException {
		byte szCmd[] = new byte [8] ;
		short ontime = 100/2;
		short offtime = 60/2;
		
		szCmd[0] = 0x35;
		szCmd[1] = 0x32;
		
		byte[] byteon = { (byte) ((ontime >> 8) & 0xFF), (byte) (ontime & 0xFF) };
		byte[] byteoff = { (byte) ((offtime >> 8) & 0xFF), (byte) (offtime & 0xFF) };

		szCmd[2] = (byte) byteon[1];
		szCmd[3] = (byte) byteon[0];
		szCmd[4] = (byte) byteoff[1];
		szCmd[5] = (byte) byteoff[0];
		
		if( isSuccess ) {
			szCmd[6] = 0x01;
		}
		else {
			szCmd[6] = 0x02;
		}
		szCmd[7] = 0x00;
		
		setBypass( true );
		int result = SendRecvCmd(szCmd, szCmd.length);
		
		if( result != 0 )  {
			setBypass( false );
		}
		setBypass( false );
		
	}
	
	class MSRReaderThread implements Runnable {
		private final int bufSize = 512;
		/**
		 * Set by readWaitNonBlock's quiet-time stop, by TimeChecker, or on the connection-less
		 * path when the cycle was not forced and szFinalBuffer was filled.
		 */
		private boolean exitRead;
		
		@Override
		public void run() {
			exitRead = false;
			try {
				byte[] sendbuff = new byte[bufSize];

				// With a connection, bytes are simply collected until the line goes quiet; without
				// one, the reader is driven stage by stage with the commands below.
				if (connection != null) {
					readWaitNonBlock(sendbuff);
				} else {
					// The flags persist between cycles, so they are reset here; message 2 marks
					// the start of the cycle.
					isERR = false;
					isICR = false;
					bCancelIt = false;
					szFinalBuffer = null;
					handler.sendEmptyMessage(2);
					isERR = false;
					bBCCerror = false;
					setBypass( true );
					int siRet = RecvCmd(); // 실제 요녀석을 처리 해야 함
					// -1 becomes message 8 when cancelICR set bCancelIt, otherwise 12; -2 (the
					// 0xFD 0xFE reply) becomes 13. Bypass is turned off before returning.
					if (siRet != 0) {
						if (siRet == -1) {
							if (bCancelIt) {
								handler.sendEmptyMessage(8);
							} else {
								handler.sendEmptyMessage(12);
							}
						}
						if (siRet == -2)
							handler.sendEmptyMessage(13);
						setBypass( false );
						return;
					}
					setBypass( false );

					// Error Found
					if (isERR == true) {
						// An 'N' reply is reported as message 9 with errCode in arg1, followed by
						// a failure beep.
						Message msg = handler.obtainMessage();
						msg.what = 9;
						msg.arg1 = errCode;
						handler.sendMessage(msg);
						SetBuzzer(false);
						errCode = 0;
						return;
					}

					readCard: {
						// Timeout misread Not ICR Card skip in anyway...yet
						if (isICR == false) {
							// isICR was cleared at the start of the cycle, so it is true here only
							// if the reply just read had bit 0x02 set in byte 4; otherwise message
							// 5 ends the block.
							handler.sendEmptyMessage(5);
							break readCard;
						}

						handler.sendEmptyMessage(3);// "Card in presenter

						// A forced stop between stages leaves the block, and exitRead stays false,
						// so nothing is parsed.
						if (exitForce == true) {
							break readCard;
						}

						isERR = false;
						bBCCerror = false;
						byte sendCmd[] = { 0x34, 0x33 };// ICR 메소드가 있지만 강제로 날린다,
						setBypass( true );
						// The reply is read separately by RecvCmd, which also stores any 'I' or
						// 'M' track data in szFinalBuffer; a nonzero result ends the cycle with a
						// failure beep and no message.
						SendCmd(sendCmd, sendCmd.length);
						siRet = RecvCmd();
						if (siRet != 0) {
							SetBuzzer(false);
							setBypass( false );
							return;
						}

						setBypass( false );

						if (isERR == true) {
							Message msg = handler.obtainMessage();
							msg.what = 9;
							msg.arg1 = errCode;
							handler.sendMessage(msg);
							SetBuzzer(false);
							errCode = 0;
							return;
						}

						handler.sendEmptyMessage(4);// "Card moved 2 ICR
						if (exitForce == true) {
							break readCard;
						}
						// bBCCerror comes from checkBCC during that receive and is reported as
						// message 11.
						if (bBCCerror == true) {
							handler.sendEmptyMessage(11);
							SetBuzzer(false);
							bBCCerror = false;
							return;
						}

						if (isICR == true) { // 카드 읽은게 있나? 여기서 한번등장
							byte[] sendCmd41 = { 0x34, 0x31 };// Eject에 대한 커맨드
							isERR = false;
							setBypass( true );
							siRet = SendRecvCmd(sendCmd41, sendCmd41.length);
							// A nonzero result for {0x34,0x31} ends the cycle with a failure beep
							// and no message.
							if (siRet != 0) {
								SetBuzzer(false);
								setBypass( false );
								return;
							}
							
							setBypass( false );

							if (isERR == true) { // 에러 한번 더 확인한다.
								Message msg = handler.obtainMessage();
								msg.what = 9;
								msg.arg1 = errCode;
								handler.sendMessage(msg);
								SetBuzzer(false);
								errCode = 0;
								return;
							}
						}
					}
					setBypass( false );
					// Parsing needs both no forced stop and track data from an 'I' or 'M' reply.
					exitRead = !exitForce && szFinalBuffer != null;
				}

				// These checks serve both paths; on the connection path nothing in run resets
				// isERR or bBCCerror first.
				if (isERR == true) {
					Message msg = handler.obtainMessage();
					msg.what = 9;
					msg.arg1 = errCode;
					handler.sendMessage(msg);
					SetBuzzer(false);
					errCode = 0;
					return;
				}
				if (bBCCerror == true) {
					handler.sendEmptyMessage(11);
					SetBuzzer(false);
					bBCCerror = false;
					return;
				}

				// iTotalReadSize is written only by readWaitNonBlock, so arg1 carries the
				// collected byte count on the connection path, and the last such count, or 0,
				// otherwise.
				final int readSize = iTotalReadSize;
				// exitRead is true only after a completed exchange that left track data, or a
				// quiet-time stop, so a forced stop or a read with no data returns here without
				// parsing.
				if (!exitRead || handler == null) {
					return;
				}

				// The whole szFinalBuffer is handed over: message 6 if isICR is set, 7 if not,
				// with the Bundle as both data and obj and a success beep; a null Bundle gives
				// message 11 and a failure beep.
				Bundle bundle = parsingICRData(szFinalBuffer, szFinalBuffer.length);
				if (bundle != null) {
					Message msg = handler.obtainMessage();
					if(isICR ) {
						msg.what = 6;
					}else {
						msg.what = 7;
					}
					msg.setData(bundle);
					msg.obj = bundle;
					msg.arg1 = readSize;
					handler.sendMessage(msg);
					SetBuzzer(true);
				} else {
					handler.sendEmptyMessage(11);
					SetBuzzer(false);
					isERR = true;
				}
			} catch (Exception e) {
				// Any exception is logged and, if a handler is set, reported as message 12.
				Log.e(TAG, "doInBackground() " + e.getMessage());
				if (handler != null) {
					handler.sendEmptyMessage(12);
				}
			}// try~ catch end
		}

		/**
		 * Starts from an empty szFinalBuffer and count, so each call replaces earlier data; each
		 * chunk grows the array by exactly its size, e.g. chunks of 512 and 40 bytes give 552.
		 */
		protected void readWaitNonBlock(byte[] buffer) throws IOException, InterruptedException {
			int rin = -1;
			boolean firstRead = true;
			iTotalReadSize = 0;
			szFinalBuffer = new byte[0];
			long startTime = 0;
			

			// Each read overwrites the buffer, and its bytes are appended to szFinalBuffer. If no data
			// ever arrives, only exitForce ends the loop.
			do {
				rin = connection.read(buffer);

				if (rin > 0) {
					if(firstRead) {
						firstRead  = false;
						
					}
					// startTime marks the last chunk, so the 100 ms quiet window restarts with
					// every chunk.
					startTime = System.currentTimeMillis();
					szFinalBuffer = Arrays.copyOf(szFinalBuffer, iTotalReadSize + rin);
					System.arraycopy(buffer, 0, szFinalBuffer, iTotalReadSize, rin);
					iTotalReadSize += rin;
				}
				
				// data has arrived and nothing more came within 100 ms
				if(!firstRead && (rin <= 0) && (System.currentTimeMillis() - startTime > 100)) {
					exitRead = true;
					return;
				}

			// A forced stop leaves exitRead false, so run skips parsing; only this exit reaches
			// the log line.
			if(exitForce){
				break;
			}
			} while (true);
			Log.d(TAG, "readWaitNonBlock=" + iTotalReadSize);
		}
		
		
		/**
		 * Sets the enclosing exitRead once 100 ms have passed since construction, checking every
		 * 25 ms; an exception such as an interrupt during the sleep ends the loop.
		 */
		class TimeChecker implements Runnable {
			final String TAG = "TimeChecker";
			
			long startTime;
			public TimeChecker() {
				this.startTime = System.currentTimeMillis();
			}
			
			
			@Override
			public void run() {
				boolean loop = true;
				while(loop){
					try {
						final long curTime = System.currentTimeMillis();
						if(curTime - this.startTime > 100) {
							exitRead = true;
							loop = false;
							
						}
						Thread.sleep(25);
						
					}catch(Exception e){
						Log.e(TAG, "run() :" + e.getMessage());
						break;
					}
				}
				

			} 
		}
	}
	
	}
