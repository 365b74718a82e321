/*
 * Drives a card reader reached through a request queue: commands are wrapped in an ESC [ B frame
 * with STX, ETX and an XOR check byte and queued, and replies are read back in up to five timed
 * attempts and checked for STX, length and ETX. startWatching stores a user command and starts a
 * reader thread, which turns bypass on, queries card status, sends the stored command, then keeps
 * reading and splitting each reply into frames posted to the Android Handler as numbered messages.
 * The methods share state through fields: szFinalBuffer and readsize hold the last accepted bytes,
 * isERR flags a bad reply and isExit is true while a receive is pending. setHandler must come
 * before startWatching or stopWatching, since most message sends have no null check. Without a
 * DeviceConnection, reads go through a blocking BLE reader; with one, the reader thread only
 * drains the connection.
 */
package com.dravalor.request.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dravalor.jpos.command.ESCPOS;
import com.dravalor.jpos.request.BlockingReadBleICR;
import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.jpos.request.TimeOutStripe;
import com.dravalor.port.android.DeviceConnection;
import com.dravalor.port.android.USBPortConnection;
import com.dravalor.port.android.WiFiPortConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class UPlusVAN {

	private static final boolean D = false;
	/**
	 * Shared instance from getInstance; it has no connection, so it reads through the BLE path.
	 */
	private static UPlusVAN	standardPG;
	/**
	 * Raised by killICRTask and startICRTask so that readWaitNonBlock's loop ends before the old
	 * thread is interrupted.
	 */
	private boolean exitForce;
	/**
	 * userWrite checks whether this thread is alive to decide if bypass must be enabled first.
	 */
	private Thread icrThread = null;
	/**
	 * Timeout thread started before each BLE read and interrupted as soon as the read returns;
	 * stopWatching interrupts it too.
	 */
	private Thread vanThread = null;
	String TAG = "UPlusVAN";

	private DeviceConnection connection;
	/**
	 * Last reply accepted by a receive method; RecvCmd checks it and the reader thread splits it
	 * into frames in place.
	 */
	private byte[] szFinalBuffer;
	/**
	 * Scratch reply buffer, recreated on every send and receive; 2062 bytes covers the 2056-byte
	 * accumulation limit.
	 */
	private byte[] szRep;
	private byte[] szUserCommand;
	/**
	 * Zero tells the reader thread there is no user command to send; stopWatching clears it.
	 */
	private int szUserCommandLen;
	private String hexData;
	/**
	 * Read timeout in milliseconds; the BLE read and its timer get 3000 ms more, the USB port gets
	 * it unchanged.
	 */
	private int	totalStripeTimeout = 10000;
	/**
	 * Byte count from readWaitNonBlock; the reader thread passes it as arg1 of its first batch of
	 * data messages.
	 */
	private int iTotalReadSize = 0;
	private boolean bBypassEnabled = false;
	private byte[] enableICRCmd = new byte[]{0x1b, 0x5b, 0x49, 0x01};	// Bypass Enable Command
	private byte[] disableICRCmd = new byte[]{0x1b, 0x5b, 0x49, 0x00};	// Bypass Disable Command
	private Handler handler;
	private ESCPOS escpos;
	private RequestQueue requestQueue;
	private static final boolean dD = false;
	/**
	 * Valid bytes at the start of szFinalBuffer; the receive methods set it and the reader
	 * thread's split loops consume it down to zero.
	 */
	private int readsize = 0;
	/**
	 * Set when a reply is short, oversized or badly framed; the reader thread posts message 9 if
	 * it is set after the user command's reply.
	 */
	private boolean isERR = false;
	/**
	 * True while a receive is awaited and cleared when each receive path finishes; stopWatching
	 * uses it to decide whether to request printer status and wait longer.
	 */
	boolean isExit = true;
	
	public static final String rawData = "RawData";
	public static final String rawDataSize = "RawDataSize";
	public static final String errorMsg = "ErrorMessage";
	public static final String track1 = "track1";
	public static final String track2 = "track2";
	public static final String track3 = "track3";

	/**
	 * Used by getInstance: takes the global request queue and leaves connection null, which
	 * selects the BLE read path.
	 */
	private UPlusVAN(){
		escpos = new ESCPOS();
		requestQueue = RequestQueue.getInstance();
	}
	
	/**
	 * Uses the connection's own queue, so framed commands go to that port.
	 */
	public UPlusVAN(DeviceConnection connection) {
		escpos = new ESCPOS();
		requestQueue = connection.getQueue();
		this.connection = connection;
	}
	
	class MSRReaderThread implements Runnable {

		private boolean exitRead;
		private final int bufSize = 512;
		private boolean bCardInserted = false;
	
		MSRReaderThread() {
		}
	
		/**
		 * With a connection it only drains bytes; otherwise results go to the handler as message
		 * codes, and any exception turns bypass off and posts 12.
		 */
		public void run() {
			exitRead = false;
			try {
				boolean bStopIt = false;
				byte[] buffer = new byte[bufSize];

				if(connection != null) {
					readWaitNonBlock(buffer);
					return;
				}

				// set bypass mode
				isERR = false;
				int siRet =0;
				// SendCmd frames this as 1B 5B 42 00 06 02 D7 00 04 03 D0, where D0 is
				// D7^00^04^03.
				byte[] sendICRCmd = new byte[] {(byte) (0xD7), (byte) 0x00, (byte) 0x04};
				setBypass(true);
				isExit = true;
				SendCmd(sendICRCmd, sendICRCmd.length);
				siRet = RecvCmd();
				isExit = false;
				// Error handling.
				if (siRet != 0) {
					setBypass(false);
					if (siRet == -2) {
						handler.sendEmptyMessage(13);
					} else if (siRet == -3) {
						handler.sendEmptyMessage(12);
					}
					return;
				}

				// notify the card status to Android.
				if (szFinalBuffer.length > 4)
				switch(szFinalBuffer[4]){
				case 0x01:
				case 0x31:	//card inserted
					handler.sendEmptyMessage(3);
					bCardInserted = true;
					break;
				case 0x00:
				case 0x30:	//card not inserted
					handler.sendEmptyMessage(14);
					bCardInserted = false;
					break;
				}
				
				// send user command to read the card.
				setBypass(true);
				isExit = true;
				// Without a stored command, message 11 is posted and the thread ends; with one,
				// message 2 follows the queued command.
				if (szUserCommandLen > 0) {
					SendCmd(szUserCommand, szUserCommand.length);
					handler.sendEmptyMessage(2);
					
					siRet = RecvCmd();
					isExit = false;
					if(siRet!=0){
						setBypass(false);
						if (siRet == -2) {
							handler.sendEmptyMessage(13);
						}
						return;
					}
				} else {
					setBypass(false);
					handler.sendEmptyMessage(11);
					return;
				}

				// isERR here means the reply was 4 bytes or fewer or badly framed, so no frames
				// are delivered.
				if(isERR) {
					handler.sendEmptyMessage(9);
					return;
				}else {
					handler.sendEmptyMessage(4);
				}
				
				exitRead = true;
				// On this path pos is 0, since readWaitNonBlock runs only when a connection is set
				// and run then returns early.
				int pos = iTotalReadSize;
				isERR =false;

				// deliver the packets already received
				while(readsize > 0){
					byte[] tmpData ;
					if (readsize < 4 || readsize > szFinalBuffer.length) {
						readsize = 0;
						break;
					}
					int rsize = (szFinalBuffer[2]&0xFF)*0x100 +(szFinalBuffer[3]&0xFF);
					int truedatasize = rsize+2;
					if (truedatasize > readsize) {
						readsize = 0;
						break;
					}
					// STX followed by 0xD8 marks a card-status frame, reported as 3 or 14; any
					// other frame is posted whole as message 6.
					if (szFinalBuffer[0] == 2 &&( szFinalBuffer[1] & 0xFF) == 216){

						switch(szFinalBuffer[4]){
						case 0x01:
						case 0x31:	//card inserted
							handler.sendEmptyMessage(3);
							break;
						case 0x00:
						case 0x30:	//card not inserted
							handler.sendEmptyMessage(14);
							break;
						}
					}
					else{
						tmpData = new byte[truedatasize];
						System.arraycopy(szFinalBuffer, 0, tmpData, 0, truedatasize);

						Bundle bundle = new Bundle();
						bundle.putByteArray("ReceivedData", tmpData);
						bundle.putInt("ReceivedDataSize", truedatasize);
						bundle.putString("ErrorMsg", "None");

						Message msg = handler.obtainMessage();
						msg.what = 6;
						msg.setData(bundle);

						// The bundle goes both as data and as obj, so the handler may read either.
						msg.obj = bundle;
						msg.arg1 = pos;
						handler.sendMessage(msg);
					}
					// move the remaining data to the front of the buffer
					int tmpindex = 0;
					// Shifts the bytes after this frame to index 0 so the next pass finds its
					// header at bytes 2 and 3; e.g. 20 bytes minus an 8-byte frame leave 12.
					for (int usiLen = truedatasize; usiLen < readsize; usiLen++) {

						szFinalBuffer[tmpindex] = szFinalBuffer[usiLen];
						tmpindex++;
					}
					readsize = readsize - truedatasize;
				}
				setBypass(true);
				isExit = true;

				// Nothing in the loop sets bStopIt, so it ends only when RecvCmd returns nonzero
				// or an exception is thrown.
				while(!bStopIt ){
					isExit = true;
					siRet = RecvCmd();
					isExit = false;
					if(siRet!=0){
						setBypass(false);
						if (siRet == -2) {
							handler.sendEmptyMessage(13);
							break;
						} else if (siRet == -3) {
							handler.sendEmptyMessage(12);
						}
						break;
					}
					// Bypass is requested again after every reply, before the frames are split.
					setBypass(true);
					while(readsize > 0){
						byte[] tmpData ;
						if (readsize < 4 || readsize > szFinalBuffer.length) {
							readsize = 0;
							break;
						}
						int rsize = (szFinalBuffer[2]&0xFF)*0x100 +(szFinalBuffer[3]&0xFF);
						int truedatasize = rsize+2;
						if (truedatasize > readsize) {
							readsize = 0;
							break;
						}
						if (szFinalBuffer[0] == 2 &&( szFinalBuffer[1] & 0xFF) == 216){
							
							switch(szFinalBuffer[4]){
							case 0x01:
							case 0x31:	//card inserted
								handler.sendEmptyMessage(3);
								break;
							case 0x00:
							case 0x30:	//card not inserted
								handler.sendEmptyMessage(14);
								break;
							}
						}
						else{
							tmpData = new byte[truedatasize];
							System.arraycopy(szFinalBuffer, 0, tmpData, 0, truedatasize);
							
							Bundle bundle = new Bundle();
							bundle.putByteArray("ReceivedData", tmpData);
							bundle.putInt("ReceivedDataSize", truedatasize);
							bundle.putString("ErrorMsg", "None");

							Message msg = handler.obtainMessage();
							msg.what = 6;
							msg.setData(bundle);

							msg.obj = bundle;
							// Here arg1 carries the frame size, while the first batch carried pos.
							msg.arg1 = truedatasize;
							handler.sendMessage(msg);
						}
						int tmpindex2 = 0;
						for (int usiLen= truedatasize; usiLen<readsize; usiLen++) {

							szFinalBuffer[tmpindex2] = szFinalBuffer[usiLen];
							tmpindex2++;
						}
						
						readsize = readsize -truedatasize;
					}
				}
				setBypass(false);
			}catch(Exception e){
				setBypass(false);
				if (handler != null) {
					handler.sendEmptyMessage(12);
				}
			}
		}

		/**
		 * Polls until exitForce is set or, once data has started, 100 ms pass with no bytes; each
		 * read lands at the start of the same buffer and only the running total is kept. If
		 * nothing arrives it loops until exitForce.
		 */
		protected void readWaitNonBlock(byte[] buffer) throws IOException, InterruptedException {
			boolean firstRead = true;
			long startTm = 0;
			iTotalReadSize = 0;
			do {
				int rin = connection.read(buffer);
				if(rin > 0) {
					if(firstRead) {
						firstRead = false;
					}
					startTm = System.currentTimeMillis();
					iTotalReadSize += rin;
				}
				// The idle timer restarts on every non-empty read, so a steady stream keeps the
				// loop running.
				if(firstRead == false && rin <= 0) {
					if((System.currentTimeMillis()-startTm) > 100) {
					exitRead = true;
					return;
					}
				}
			} while(exitForce == false);
			Log.d(TAG, "readWaitNonBlock="+iTotalReadSize);
		}

		/**
		 * Sets exitRead once 100 ms have passed since construction, checking every 25 ms; an
		 * interrupt ends it early through the catch.
		 */
		class TimeChecker implements Runnable {

			final String TAG = "TimeChecker";
			long startTime;
	
			public TimeChecker() {
				startTime = System.currentTimeMillis();
			}
	
			public void run() {
				boolean loop = true;
				while (loop) {
					try {
						long curTime = System.currentTimeMillis();
						if ((curTime - startTime) > 100) {
							exitRead = true;
							loop = false;
						}
						Thread.sleep(25);
					} catch (Exception e) {
						Log.e(TAG, "run() :" + e.getMessage());
						break;
					}
				}
			}
	
		}
	
	}

	/**
	 * Set the bypass mode of the reader.
	 * - After finishing the IO, setBypass(false) is needed.
	 * 
	 * @param enable
	 *            set/reset
	 * @return 0
	 */
	private int setBypass(boolean enable) {
		// The bypass commands go onto the queue raw, without the ESC [ B frame; bBypassEnabled
		// only records the last request.
		if (enable) {
			requestQueue.addRequest(enableICRCmd);
			bBypassEnabled = true;
		} else {
			requestQueue.addRequest(disableICRCmd);
			bBypassEnabled = false;
		}

		return 0;
	}


	/**
	 * Function to set the timeout of reading data
	 * 
	 * @param milliTime
	 *            - The timeout in milliseconds.
	 *            - The default value is 10000 milli second = 10 seconds.
	 */
	public void setTimeOut(int milliTime){
		// readByteData reads this on every read, so a change applies from the next read; no range
		// check is made.
		totalStripeTimeout = milliTime;
	}

	/**
	 * Get function for timeout of read data
	 * 
	 * @return long
	 *            - The value returned in milliseconds
	 */
	public long getTimeOut(){
		return (long)totalStripeTimeout;
	}


	/**
	 * UPlusVAN instance
	 * 
	 * @return UPlusVAN object
	 */
	public static UPlusVAN getInstance(){
		// Creates the connection-less instance on first call and returns the same one afterwards.
		if ( standardPG == null)
			standardPG = new UPlusVAN() ;

		return standardPG ;
	}


	/**
	 * Release function of UPlusVAN object
	 */
	public void releaseInstance() throws InterruptedException{
		// Only clears the static reference, so the next getInstance builds a new instance.
		standardPG = null ;
	}


	/**
	 * Enable the Reader and send the given command to it.
	 * 
	 * @param command
	 *            byte array
	 * @return 0
	 */
	public int startWatching(byte[] command) throws InterruptedException, IOException{
		// The command is copied, so the caller may reuse its array; a null command throws before
		// any thread starts.
		szUserCommand = new byte[command.length];
		szUserCommandLen = command.length;
		System.arraycopy(command, 0, szUserCommand, 0, szUserCommandLen);

		// A reader thread still running is stopped first.
		startICRTask();

		return 0 ;
	}


	/**
	 * Disable the bypass reading.
	 * 
	 * @return void
	 */
	public void stopWatching() throws InterruptedException{

		// Clearing the length first makes a reader thread that has not yet sent the command post
		// 11 and end.
		szUserCommandLen = 0;

		setBypass(false);
		
		handler.sendEmptyMessage(8);
		// A receive is still waiting: a printer status request is queued and up to 500 ms allowed
		// before the thread is killed.
		if(isExit) {
		sendPrinterStatus();
		Thread.sleep(200);
		if(isExit) Thread.sleep(300);
		}
		this.killICRTask();
		Thread.sleep(200);
		if (vanThread != null && vanThread.isAlive()) {
			vanThread.interrupt();
		}
	}
	
	/**
	 * Apply the Handler to the Android application. It is used in calls back
	 * for returning the result. when starting the app, you need to set up for
	 * calling back
	 */
	public void setHandler(Handler hand) {
		handler = hand;
	}

	/**
	 * Return the current handler which is set by setHandler(Handler hand).
	 * 
	 * @return Handler
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * ICRewriter에 Command전송
	 * 
	 * @return 0
	 */
	public int userWrite(byte[] userCommand) {

		try {

			// With the reader thread alive bypass is assumed on; otherwise it is enabled before
			// the framed command is queued.
			if (icrThread != null && icrThread.isAlive()) {
				SendCmd(userCommand, userCommand.length);
			} else {
				setBypass(true);
				SendCmd(userCommand, userCommand.length);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return 0;

	}


	/**
	 * bBypass true queues the command raw, without the ESC [ B frame; false frames it like the
	 * single-argument overload.
	 */
	public int userWrite(byte[] userCommand, boolean bBypass) {

		try {
			Thread tmp = icrThread;
			
			if(bBypass) {
				if (tmp != null && tmp.isAlive()) {
					requestQueue.addRequest(userCommand);
				} else {
					setBypass(true);
					requestQueue.addRequest(userCommand);
				}	
			}else{
				if (tmp != null && tmp.isAlive()) {
					SendCmd(userCommand, userCommand.length);
				} else {
					setBypass(true);
					SendCmd(userCommand, userCommand.length);
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return 0;

	}
	
	/**
	 * Waits through RecvCmd's up to five timed reads, then copies all of szFinalBuffer into
	 * userData, which must be at least that long, and returns its length; error codes -1, -2 or -3
	 * turn bypass off first.
	 */
	public int userRead(byte[] userData) {
		setBypass(true);
		int li = 0;
		int rINT =0;
		
		try {
			rINT = RecvCmd();
			// Error handling.
			if (rINT != 0) {
				setBypass(false);
				return rINT;
			}

			for (li = 0; li < szFinalBuffer.length; li++) {
				userData[li] = szFinalBuffer[li];
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 0;
		}

		return szFinalBuffer.length;
	}
	
	public void setExitForce(boolean b) throws InterruptedException {
		exitForce = b;
	}
	
	/**
	 * Gives the thread 300 ms to see exitForce before interrupting it; returns whether a live
	 * thread was found.
	 */
	private boolean killICRTask() throws InterruptedException {

		if (icrThread != null && icrThread.isAlive()) {
			setExitForce(true);
			Thread.sleep(300);
			icrThread.interrupt();
			return true;
		}

		return false;
	}
	private void startICRTask() {
		try{
		// Interrupt the previous thread if it is still running
		if (icrThread != null && icrThread.isAlive()) {
			setExitForce(true);
			Thread.sleep(300);
			icrThread.interrupt();
			icrThread = null;
		}
		// Cleared before the new thread starts, or its read loop would exit at once.
		setExitForce(false);
		icrThread = new Thread(new MSRReaderThread());

		icrThread.start();
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}



	private void sendPrinterStatus(){
		requestQueue.addRequest(escpos.DLE_EOT(1),false);
	}
	
	/**
	 * Returns one hex digit: the high nibble when bUpper, else the low. For 0xAF the byte is -81,
	 * becomes 175, so 175/16 = 10 gives 'A' and 175%16 = 15 gives 'F'.
	 */
	private char uplow(byte c, boolean bUpper) {

		int d = c;
		if (d < 0)
			d = d + 256;
		char rval = 0;

		if (bUpper) {
			d /= 16;
		} else {
			d %= 16;
		}

		if (d > 9) {
			switch (d) {
			case 10:
				rval = 'A';
				break;
			case 11:
				rval = 'B';
				break;
			case 12:
				rval = 'C';
				break;
			case 13:
				rval = 'D';
				break;
			case 14:
				rval = 'E';
				break;
			case 15:
				rval = 'F';
				break;
			}

		} else {
			rval = (char) (d + '0');
		}

		return rval;

	}

	/**
	 * Writes each byte as "XX ", with a CRLF before every 8th byte and a second one at every 16th,
	 * so the text starts with two.
	 */
	private String getHexString(byte[] buffer, int len) {
		StringBuffer sb = new StringBuffer();

		int i = 0;

		for (i = 0; i < len; i++) {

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
	 * Only byte 0 is checked: 0 for STX, -1 otherwise; an empty array throws.
	 */
	private int CheckResponse(byte[] pszCmd) throws UnsupportedEncodingException {

		if (pszCmd[0] != 0x02) {
			return -1;
		}

		return 0;
	}

	/**
	 * Queues the framed command and returns 0; the reply is read later by RecvCmd.
	 */
	private int SendCmd(byte[] pszCmd, int ucLgcmd) throws UnsupportedEncodingException {

		szRep = new byte[2062];

		int siRet = zepePG_Send(ucLgcmd, pszCmd);

		return siRet;
	}

	/**
	 * Returns -2 for a two-byte FD FE reply, CheckResponse on szRep for other replies, and -1 when
	 * nothing valid came back.
	 */
	private int SendRecvCmd(byte[] pszCmd, int ucLgcmd) throws UnsupportedEncodingException {

		int siRet = -1;

		szRep = new byte[2062];

		siRet = zepePG_SendReceive(ucLgcmd, pszCmd, szRep);

		if (siRet > 0) {
			if(siRet==2){
				int sb = szRep[0]&0xFF;
				int sbb = szRep[1]&0xFF;
				if((sb==0xfd)&&(sbb==0xfe)){
					return -2;
				}
			}
			return CheckResponse(szRep);
		} else {
			return -1;
		}
	}

	/**
	 * An interrupt is printed and leaves siRet at 0, so it also yields -3.
	 */
	private int RecvCmd() throws UnsupportedEncodingException {

		int siRet = 0;

		szRep = new byte[2062];

		try {
			siRet = zepePG_Receive(szRep);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (siRet > 0) {
			if(siRet==2){
				// A two-byte reply reaches szFinalBuffer only through zepePG_Receive's branch for
				// replies of up to 4 bytes.
				int sb = szFinalBuffer[0]&0xFF;
				int sbb = szFinalBuffer[1]&0xFF;
				if((sb==0xfd)&&(sbb==0xfe)){
					return -2;
				}
			}
			return CheckResponse(szFinalBuffer);
		} else {
			return -3;
		}
	}

	//VAN
	private int zepePG_SendReceive(int uiCommandLen, byte ucCommand[], byte [] ucReaderResponse){

		byte 	ucToPrinterBuffer[] ;
		byte	ucFromPrinterBuffer[] ;
		byte	ucResponse[] ;

		int 	usiLen;
		int 	usiLoop;
		int		uiLen ;
		byte	ucBCC = 0x00 ;
		int 	uiCurrentOffset = 0;
		boolean	bUnknownSyntax = true;

		// 0 means the whole array; a length beyond the array throws from the copy loop.
		if( uiCommandLen == 0  )
			uiLen = ucCommand.length ;
		else
			uiLen = uiCommandLen ;

		ucToPrinterBuffer = new byte[uiLen + 8];
		ucFromPrinterBuffer = new byte[2048 + 8];
		ucResponse = new byte[2048 + 8];

		ucToPrinterBuffer[0] = (byte)0x1B ;
		ucToPrinterBuffer[1] = (byte)0x5B ;
		ucToPrinterBuffer[2] = (byte)0x42 ;	// VAN 전용 Command
		// The length field counts STX, data, ETX and BCC: 3 data bytes give 00 06.
		ucToPrinterBuffer[3] = (byte)((uiLen+3)/256) ;
		ucToPrinterBuffer[4] = (byte)((uiLen+3)%256) ;
		ucToPrinterBuffer[5] = (byte)0x02 ;

		for(usiLen=0 ; usiLen<uiLen ; usiLen++)
		{
			ucToPrinterBuffer[usiLen+6] = ucCommand[usiLen] ;
		}

		ucToPrinterBuffer[usiLen+6] = (byte)0x03 ;

		// XOR runs from index 6 over the data and ETX, leaving STX out.
		for(usiLoop=0 ; usiLoop<uiLen+1 ; usiLoop++)
		{
			ucBCC = (byte)( ucBCC ^ ucToPrinterBuffer[usiLoop+6]);
		}
		ucToPrinterBuffer[usiLen+7] = ucBCC;

		requestQueue.addRequest(ucToPrinterBuffer);

		try
		{
			int rv =0;
			int	retry_count = 0;
			uiCurrentOffset = 0 ;
			readsize =0;
			// Up to five attempts, each after a 500 ms pause; a complete frame or a definite error
			// ends the loop early.
			while( retry_count < 5  )
			{
				Thread.sleep( 500 );

				if(connection==null){
					vanThread = new Thread(new TimeOutStripe(null, totalStripeTimeout+3000));
					vanThread.start();
				}

				rv = readByteData(ucFromPrinterBuffer);
				if( vanThread != null && vanThread.isAlive()){
					vanThread.interrupt();
				}

				if(rv < 0) {
					isExit = false;
					return -1;
				}
				// The reply may total at most 2056 bytes; more fails at once.
				if(rv > ucResponse.length - uiCurrentOffset) {
					isERR = true;
					isExit = false;
					return -1;
				}
				System.arraycopy(ucFromPrinterBuffer, 0, ucResponse, uiCurrentOffset, rv);
				uiCurrentOffset = uiCurrentOffset + rv;
				readsize = uiCurrentOffset;
				// Four bytes or fewer cannot hold the header, so this variant fails instead of
				// retrying.
				if(uiCurrentOffset<=4){
					isERR = true;
					isExit = false;
					break;
				}
				int rsize = (ucResponse[2]&0xFF)*0x100 +(ucResponse[3]&0xFF);
				if(ucResponse[0] == 2){
					// Accepted only as one exact frame: STX first, total equal to the length field
					// plus 2, and ETX at the next-to-last byte.
					if((ucResponse[0] == 2)&&(readsize ==rsize+2) && (ucResponse[readsize-2] == 3)){
						szFinalBuffer = new byte[readsize];
						for (usiLen= 0; usiLen<readsize; usiLen++) {

							szFinalBuffer[usiLen] = ucResponse[usiLen];
						}
						bUnknownSyntax = false;
						isExit = false;
						break;
					}
					else{
						isERR = true;
						isExit = false;
						break;
					}
				}
				else if((readsize ==rsize+2)){
					isERR = true;
					isExit =false;
					break;
				}
				else if(ucResponse[1] == 2) {
					isERR = true;
					isExit =false;
					break;
				}
				else{
					isERR = true;
					isExit =false;
				}
			 	retry_count++;
			}

		}

		catch (Exception e )
		{
			isExit =false;
			isERR = true;
			return -1 ;
		}

		// The caller's buffer must hold readsize bytes; szRep's 2062 is enough.
		if( !bUnknownSyntax ) {
			for (usiLen= 0; usiLen<readsize; usiLen++) {

				ucReaderResponse[usiLen] = ucResponse[usiLen];
			}

			return readsize;
		}else{
			isExit =false;
			isERR = true;
		}


		return -1 ;
	}

	private int zepePG_Send(int uiCommandLen, byte ucCommand[]){

		byte 	ucToPrinterBuffer[];

		int 	usiLen;
		int 	usiLoop;
		int		uiLen ;
		byte	ucBCC = 0x00 ;


		if( uiCommandLen == 0  )
			uiLen = ucCommand.length ;
		else
			uiLen = uiCommandLen ;

		ucToPrinterBuffer = new byte[uiLen + 8];

		ucToPrinterBuffer[0] = (byte)0x1B ;
		ucToPrinterBuffer[1] = (byte)0x5B ;
		ucToPrinterBuffer[2] = (byte)0x42 ;	// VAN 전용 Command
		ucToPrinterBuffer[3] = (byte)((uiLen+3)/256) ;
		ucToPrinterBuffer[4] = (byte)((uiLen+3)%256) ;
		ucToPrinterBuffer[5] = (byte)0x02 ;

		for(usiLen=0 ; usiLen<uiLen ; usiLen++)
		{
			ucToPrinterBuffer[usiLen+6] = ucCommand[usiLen] ;
		}

		ucToPrinterBuffer[usiLen+6] = (byte)0x03 ;

		for(usiLoop=0 ; usiLoop<uiLen+1 ; usiLoop++)
		{
			ucBCC = (byte)( ucBCC ^ ucToPrinterBuffer[usiLoop+6]);
		}
		ucToPrinterBuffer[usiLen+7] = ucBCC;

		requestQueue.addRequest(ucToPrinterBuffer);

		return 0;
	}


	/**
	 * Unlike the send-receive variant, it accepts more bytes than one frame if the next-to-last
	 * byte is ETX, and counts replies of up to 4 bytes as success with isERR set.
	 */
	private int zepePG_Receive( byte [] ucReaderResponse) throws InterruptedException {

		int 	usiLen;
		byte	ucFromPrinterBuffer[];
		byte	ucResponse[];
		int		uiTotalSize = 0;
		int 	uiCurrentOffset = 0;
		boolean	bSuccess = false;

		try {

			uiCurrentOffset = 0 ;
			ucFromPrinterBuffer = new byte[2048+8];
			ucResponse = new byte[2048+8];
			int		retry_count = 0;
			readsize =0;

			while( retry_count < 5  )
			{
				Thread.sleep( 500 );

				if(connection==null){
					vanThread = new Thread(new TimeOutStripe(null, totalStripeTimeout+3000));
					vanThread.start();
				}

				int rv = readByteData(ucFromPrinterBuffer);
				if( vanThread != null && vanThread.isAlive()){
					vanThread.interrupt();
				}

				if(rv < 0) {
					isExit = false;
					return -1;
				}
				if(rv > ucResponse.length - uiCurrentOffset) {
					isERR = true;
					isExit = false;
					return -1;
				}
				System.arraycopy(ucFromPrinterBuffer, 0, ucResponse, uiCurrentOffset, rv);
				uiCurrentOffset = uiCurrentOffset + rv;
				readsize = uiCurrentOffset;
				if(uiCurrentOffset>4){
					int rsize = (ucResponse[2]&0xFF)*0x100 +(ucResponse[3]&0xFF);
					// More bytes than one declared frame: STX with a trailing ETX is accepted, STX
					// without it fails, and no STX retries.
					if(uiCurrentOffset>rsize+2){
						if (ucResponse[0] == 2) {
							if((ucResponse[0] == 2)&& (ucResponse[readsize-2] == 3)){
								uiTotalSize = uiCurrentOffset ;
								szFinalBuffer = new byte[uiTotalSize];
								for (usiLen= 0; usiLen<uiTotalSize; usiLen++) {

									szFinalBuffer[usiLen] = ucResponse[usiLen];
								}

									isExit =false;
									bSuccess =true;
									break;
							}
							else{
								isERR = true;
								isExit =false;
								break;
							}

						}
						retry_count++;

					}
					else{
						if (ucResponse[0] == 2) {
							if((ucResponse[0] == 2)&& (rsize+2==readsize)&&(ucResponse[readsize-2] == 3)){
								uiTotalSize = uiCurrentOffset ;
								szFinalBuffer = new byte[uiTotalSize];
								for (usiLen= 0; usiLen<uiTotalSize; usiLen++) {

									szFinalBuffer[usiLen] = ucResponse[usiLen];
								}

								isExit =false;
								bSuccess =true;
								break;
							}
							else{
								isERR = true;
								isExit =false;
								break;
							}

						}
						else if((rsize+2==readsize)){
							isERR = true;
							isExit =false;
							break;

						}
						else if(ucResponse[1] == 2) {
							isERR = true;
							isExit =false;
							break;
						}
						else{
							isERR = true;
							isExit =false;
						}
						retry_count++;
					}

				}
				else{
					// Short replies are copied unchanged so RecvCmd can map FD FE to -2; otherwise
					// isERR makes the reader thread post 9.
					uiTotalSize = uiCurrentOffset ;
					szFinalBuffer = new byte[uiTotalSize];
					for (usiLen= 0; usiLen<uiTotalSize; usiLen++) {

						szFinalBuffer[usiLen] = ucResponse[usiLen];
					}
					bSuccess =true;
					isExit =false;
					isERR = true;
					break;

				}

			}

		}catch( Exception e){
			isExit =false;
			isERR = true;
			return -1 ;
		}

		if( bSuccess ) {
			for (usiLen= 0; usiLen<readsize; usiLen++) {
				ucReaderResponse[usiLen] = szFinalBuffer[usiLen];
			}

			return readsize;
		}else{
			isExit =false;
			isERR = true;
		}


		return -1 ;
	}


	/**
	 * BLE reads get the timeout plus 3000 ms, USB gets the device timeout set first, WiFi reads
	 * directly, and any other connection type returns -1.
	 */
	private int readByteData(byte[] buffer) throws IOException, InterruptedException{
		int len = 0;

		if (connection == null) {
			BlockingReadBleICR ble = new BlockingReadBleICR(totalStripeTimeout+3000);
			return len = ble.readData(buffer);
		} else if (connection instanceof WiFiPortConnection) {
			return len = connection.readData(buffer);
		} else if (connection instanceof USBPortConnection) {
			connection.setDevTimeout(totalStripeTimeout);
			return len = connection.readData(buffer);
		}

		return -1;
	}
}
