/*
 * Drives a card reader reached through a printer-style link. Commands are wrapped in an ESC [ B
 * frame (two length fields, STX, data, ETX and an XOR check byte) and handed to a RequestQueue.
 * Replies come back either through a BlockingReadICR or through the DeviceConnection given to the
 * constructor. startWatching launches MSRReaderThread, which either collects raw bytes from the
 * connection or sends a timed read command and waits for a framed reply, then splits the final
 * frame into track 2 data and a trailing encrypted block. Progress and errors reach the caller as
 * numbered messages on the Handler, so setHandler must come before startWatching or stopWatching.
 * The parsed card data stays in fields read by the getters until loadDevice or destoryDevice
 * zeroes it.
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

/**
 * There are two ways to build one. getInstance shares a single object with no connection, which
 * sends every read through BlockingReadICR. The public constructor binds a DeviceConnection and
 * its queue.
 */
public class UPlusPG {

    /**
     * These are public key-name constants; the Bundle built by parsingICRData uses its own literal
     * keys instead.
     */
    public static final String rawData     = "RawData";
    public static final String rawDataSize = "RawDataSize";
    public static final String errorMsg    = "ErrorMessage";
    public static final String track1      = "track1";
    public static final String track2      = "track2";
    public static final String track3      = "track3";

    private static final boolean D = false;

    String TAG = "standardPG";

    private static UPlusPG standardPG = null;

    /**
     * Overall card-read timeout in milliseconds. The read command sends it rounded up to whole
     * seconds, the blocking reader and TimeOutStripe wait 3000 ms longer, and USB connections get
     * it as their device timeout.
     */
    private int  totalStripeTimeout = 10000;
    /**
     * Byte count gathered by readWaitNonBlock; it is sent as arg1 of the result message.
     */
    private int  iTotalReadSize = 0;

    private RequestQueue requestQueue = null;
    private DeviceConnection connection = null;
    private Handler handler = null;

    private Thread tThread = null;
    private Thread icrThread = null;

    /**
     * Reply buffer of the last SendCmd, SendRecvCmd or RecvCmd call, reallocated at 2062 bytes on
     * each call.
     */
    private byte[]  szRep = null;
    /**
     * Last complete reply frame, parsed by MSRReaderThread. zepePG_Receive fills it for 'I' and
     * 'M' replies, and readWaitNonBlock builds it chunk by chunk.
     */
    private byte[]  szFinalBuffer = null;

    private boolean bBypassEnabled = false;
    /**
     * Queued raw, without framing, around the framed commands of the blocking path: the enable
     * form before a command and the disable form after it.
     */
    private byte [] enableICRCmd = {(byte)0x1B, (byte)'[', (byte)'I', (byte)0x01};
    private byte [] disableICRCmd = {(byte)0x1B, (byte)'[', (byte)'I', (byte)0x00};
    /**
     * Bytes gathered by the last zepePG_Receive or zepePG_SendReceive call; those methods validate
     * and copy exactly this many bytes.
     */
    private int readsize = 0;
    /**
     * Cleared before the read command is sent and set again by CheckStatus when bit 0x02 of reply
     * byte 4 is on. It chooses between messages 4 and 5 and between 6 and 7.
     */
    private boolean isICR = true;
    /**
     * Set by any rejected reply or any 'N' reply. MSRReaderThread checks it after a successful
     * receive and reports message 9 with errCode.
     */
    private boolean isERR = false;
    /**
     * Two-byte big-endian code from bytes 7 and 8 of an 'N' reply; reset to 0 after it is
     * reported.
     */
    private int errCode = 0;
    /**
     * Number of bytes before the track 2 length byte in a reply frame, so the track 2 data starts
     * at index 8.
     */
    private int PRE_HEAD_SIZE = 7;

    /**
     * Volatile because stopWatching sets it from the caller's thread while readWaitNonBlock polls
     * it on the worker thread.
     */
    private volatile boolean exitForce;
    /**
     * True before any read and while a blocking read command awaits its reply. stopWatching uses
     * it to decide whether a cancel command must be sent, and MSRReaderThread clears it once
     * RecvCmd returns.
     */
    boolean isExit = true;
    private ESCPOS escpos = new ESCPOS();

    //////////// RSA
    private int removeLen;
    /**
     * Offset of the encrypted block: PRE_HEAD_SIZE + 1 + Track2DataLen.
     */
    private int startPos;
    /**
     * Track 2 bytes copied out of szFinalBuffer; loadDevice and destoryDevice zero them in place.
     */
    private byte[] Track2Data;
    /**
     * Length read from szFinalBuffer[PRE_HEAD_SIZE]. Any value above 0 marks card data as present
     * for the getters and the cleanup methods.
     */
    private int Track2DataLen;
    /**
     * Bytes between the track 2 data and the final ETX and BCC of the reply.
     */
    private byte[] encodedData;
    private String track2String;
    //////////// RSA end.


    private int setBypass(boolean bBypassMode) {
        // Only queues the raw toggle command and records the mode. It never waits for a reply, so
        // the result is always 0.
        if(bBypassMode){
            requestQueue.addRequest(enableICRCmd);
            bBypassEnabled = true;
        } else {
            requestQueue.addRequest(disableICRCmd);
            bBypassEnabled = false;
        }
        return 0;
    }

    /**
     * Takes effect on the next read: MSRReaderThread computes the seconds it sends when it starts,
     * and readByteData reads the value on each call.
     */
    public void setTimeOut(int milliTime){
        totalStripeTimeout = milliTime;
    }

    public long getTimeOut(){
        return totalStripeTimeout;
    }

    /**
     * Created on first call and reused until releaseInstance clears the static reference.
     * Instances built with the public constructor are not stored here.
     */
    public static UPlusPG getInstance (){
        if(standardPG==null)
            standardPG = new UPlusPG();
        return standardPG;
    }

    /**
     * Uses the shared RequestQueue and leaves connection null. That routes reads through
     * BlockingReadICR and makes MSRReaderThread use the command-and-reply path.
     */
    private UPlusPG() {
        requestQueue = RequestQueue.getInstance();
    }

    /**
     * With a connection bound, MSRReaderThread only collects raw bytes through readWaitNonBlock
     * and sends no read command.
     */
    public UPlusPG(DeviceConnection connection) {
        requestQueue = connection.getQueue();
        this.connection = connection;
    }

    /**
     * 리소스 해제
     * @throws InterruptedException
     */
    public void releaseInstance() throws InterruptedException {
        // Only drops the static reference; threads already started keep running until stopWatching
        // ends them.
        standardPG = null;
    }

    public int startWatching () throws InterruptedException, IOException {
        // Starts a new reader thread on each call; a thread from an earlier call is not stopped
        // here.
        startICRTask();
        return 0;
    }

    public void stopWatching () throws InterruptedException{
        // isExit is still true only before any read or while a read command's reply is pending,
        // which is the case that needs a cancel.
        boolean bSendCancel = false;

        if(isExit == true){
            bSendCancel = true;
            // Queues a DLE EOT status request, then waits up to 500 ms in all for the pending
            // receive to finish and clear isExit.
            sendPrinterStatus();

            Thread.sleep(200);

            if(isExit == true)
                Thread.sleep(300);
        }

        // Raises exitForce, gives the reader 300 ms, then interrupts it. The extra 200 ms lets it
        // unwind before the timer thread is stopped.
        killICRTask();
        Thread.sleep(200);

        if (tThread != null && tThread.isAlive()) {
            tThread.interrupt();
        }

        // The cancel command and its reply are exchanged on the calling thread, after the reader
        // has been told to stop.
        if(bSendCancel){
            try {
                SendCancel();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Message 8 closes every stop, so handler must be non-null here.
        handler.sendEmptyMessage(8);
    }

    /**
     * 메시지를 전달 받을 핸들러를 설정한다.
     * @param h
     */
    public void setHandler(Handler h){
        handler = h;
    }

    /**
     * 핸들러를 반환한다.
     */
    public Handler getHandler(){
        return handler;
    }

    public int userWrite(byte[] userCommand){
        // Wraps userCommand in the ESC [ B frame and queues it. Returns 0 without waiting for a
        // reply.
        return zepePG_Send(userCommand.length, userCommand);
    }

    public int userWrite(byte[] userCommand, boolean bBypass){
        int rtn = 0;

        // With bBypass the bytes are queued raw, without the frame and check byte.
        if(bBypass){
            requestQueue.addRequest(userCommand);
        } else {
            rtn = zepePG_Send(userCommand.length, userCommand);
        }

        return rtn;
    }

    public int userRead(byte[] userData){
        // 2062 matches the receive buffers, and userData must hold as many bytes as the reply
        // returned. On failure size is -1, nothing is copied and -1 is returned.
        byte[] ucResponse = new byte[2062];
        int size = zepePG_Receive(ucResponse);

        for (int usiLen = 0; usiLen < size; usiLen++)
            userData[usiLen] = ucResponse[usiLen];

        return size;
    }

    public void setExitForce(boolean exit) throws InterruptedException{
        // readWaitNonBlock reads this flag and stops collecting when it sees true.
        exitForce = exit;
    }

    public int getCardLength() throws InterruptedException{
        // Returns 0 both before any read and after loadDevice or destoryDevice reset the length.
        if (Track2DataLen > 0) {
            return Track2DataLen;
        }else{
            return 0;
        }
    }

    public String getDisplayCardNumber() throws InterruptedException{
        // track2String is only set by parsingICRData, so this returns null until a read completes.
        if (Track2DataLen > 0) {
            return track2String;
        }else{
            return null;
        }
    }

    public byte[] getRsaEncryptTrack2() throws InterruptedException{
        // Both branches return encodedData, so after cleanup the caller gets the zeroed array, or
        // null if no read ever completed.
        if (Track2DataLen > 0) {
            return encodedData;
        }else{
            return encodedData;

        }
    }

    public int loadDevice()throws InterruptedException{

        if(Track2DataLen > 0 && !track2String.isEmpty())
            track2String = null;

        // Arrays are zeroed in place rather than dropped, so a caller still holding the array from
        // getRsaEncryptTrack2 also sees zeros. The string is only dropped, since Java strings
        // cannot be overwritten.
        if(Track2DataLen > 0 && Track2Data.length > 0)
            for (int i = 0; i<Track2Data.length; i++){
                Track2Data[i] = 0;
            }

        if(Track2DataLen > 0 && encodedData.length > 0)
            for (int i = 0; i<encodedData.length; i++){
                encodedData[i] = 0;
            }

        // Resetting the length makes the getters return 0 and null until the next read.
        Track2DataLen = 0;
        return 0;
    }

    public int destoryDevice() throws InterruptedException{

        // Performs the same cleanup as loadDevice.
        if(Track2DataLen > 0 && !track2String.isEmpty())
            track2String = null;

        if(Track2DataLen > 0 && Track2Data.length > 0)
            for (int i = 0; i<Track2Data.length; i++){
                Track2Data[i] = 0;
            }

        if(Track2DataLen > 0 && encodedData.length > 0)
            for (int i = 0; i<encodedData.length; i++){
                encodedData[i] = 0;
            }

        Track2DataLen = 0;
        return 0;
    }
    private boolean killICRTask() throws InterruptedException{

        // exitForce lets readWaitNonBlock leave its loop, and the interrupt 300 ms later also
        // wakes a thread blocked in sleep. Returns false when no reader thread is running.
        if (icrThread != null && icrThread.isAlive()) {
            setExitForce(true);
            Thread.sleep(300);
            icrThread.interrupt();
            return true;
        }
        return false;


    }
    private void startICRTask(){

        try {
            // exitForce must be cleared first; otherwise a flag left by the last stop would end
            // readWaitNonBlock on its first check.
            setExitForce(false);
            icrThread = new Thread(new MSRReaderThread());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        icrThread.start();
    }

    private void SendCancel() throws UnsupportedEncodingException{

        // The cancel goes out between the enable and disable toggles, like the read command.
        // SendRecvCmd checks the reply, and the disable toggle is queued whatever the result,
        // twice on failure.
        setBypass(true);

        byte [] sendbuff2 = {(byte)'6', (byte)'2'};
        if(SendRecvCmd(sendbuff2, sendbuff2.length)!=0){
            setBypass(false);
        }

        setBypass(false);

    }
    private void sendPrinterStatus() {

        // No reply is read here; the request only precedes the wait in stopWatching.
        requestQueue.addRequest(escpos.DLE_EOT(1), false);

    }


    private Bundle parsingICRData (byte[] rawData, int readSize) {
        // The Bundle is built from the Track2Data and encodedData fields filled just before the
        // call. track2String is decoded with the platform default charset and kept for
        // getDisplayCardNumber.
        Bundle bundle = new Bundle();


        track2String = new String(Track2Data);

        bundle.putString("Track2Data", track2String );
        bundle.putInt("Track2DataSize", Track2DataLen );

        bundle.putByteArray("EncryptedData", encodedData);
        bundle.putInt("EncryptedDataSize", encodedData.length);
        bundle.putString("ErrorMsg", "None");
        return bundle;
    }


    private char uplow( byte a,boolean upper )
    {
        final int remove = 16;
        // Maps one nibble of a byte to an uppercase hex digit. The byte is first lifted to 0-255,
        // then divided by 16 for the high nibble or taken mod 16 for the low one. For 0xAF, stored
        // as -81, ai becomes 175, giving 'A' (175/16 = 10) and 'F' (175%16 = 15).
        int ai = a;
        if( ai < 0 )
        {
            ai = ai + 16*16;
        }

        if( upper )
        {
            ai = ai / remove;
        }
        else
        {
            ai = ai % remove;
        }

        char rval = '\0';
        if( ai > 9 )
        {
            switch( ai )
            {
                case 10: rval = 'A'; break;
                case 11: rval = 'B'; break;
                case 12: rval = 'C'; break;
                case 13: rval = 'D'; break;
                case 14: rval = 'E'; break;
                case 15: rval = 'F'; break;
            } // end switch();
        }
        else
        {
            rval = (char)( ai + '0' );
        }

        return rval;
    } // end uplow();


    //-----------------------------------------------------------------------------
    // Get Hex String
    //-----------------------------------------------------------------------------
    private String getHexString(byte[] buffer, int len)
    {
        // Each byte becomes two hex digits and a space, with a CRLF before every 8th byte. Where
        // the index is also a multiple of 16 both tests fire, so 16-byte rows are separated by a
        // blank line and a non-empty result starts with two CRLFs.
        StringBuffer sb = new StringBuffer();
        for(int i=0; i < len; ++i)
        {
            if(i%8==0)
            {
                sb.append("\r\n");
            }
            if(i%16==0)
            {
                sb.append("\r\n");
            }
            sb.append(uplow(buffer[i],true));
            sb.append(uplow(buffer[i],false));
            sb.append(" ");
        }
        return sb.toString();
    }

    private int  CheckStatus(byte []pszCmd) throws UnsupportedEncodingException
    {



        // Sets isICR when bit 0x02 of reply byte 4 is on: a status byte of 0x03 sets it and 0x01
        // does not. isICR is never cleared here, and 0 is always returned.
        if ( (pszCmd[4] & (((byte)0x02))) > 0 ){
            isICR = true;
        }
    return 0;
    }

    private int  CheckResponse(byte[] pszCmd) throws UnsupportedEncodingException
    {
        // A reply must start with STX (2). An 'N' type byte at index 3 records the error but still
        // counts as a well-formed reply and returns 0.
        if(pszCmd[0] != 2)
            return -1;


        switch (pszCmd[3]) {
            case 0x4E: //N

                isERR = true;
                errCode = ((pszCmd[7]&0xff)<<8) + (pszCmd[8]&0xff);
                break;

            default:
                break;
        }

    return 0;
    }

    private int SendCmd(byte[] pszCmd, int ucLgcmd) throws UnsupportedEncodingException
    {
    int siRet;
    szRep = new byte[2062];

        // Only frames and queues the command; RecvCmd collects the reply later.
        siRet = zepePG_Send(ucLgcmd, pszCmd);
        return siRet;
    }

    private int SendRecvCmd(byte[] pszCmd, int ucLgcmd) throws UnsupportedEncodingException
    {
        int siRet;

        // A fresh 2062-byte buffer is the receive target, since zepePG_SendReceive copies readsize
        // bytes into it.
        szRep = new byte[2062];

        siRet = zepePG_SendReceive(ucLgcmd, pszCmd, szRep);
        if (siRet > 0) {
            // A reply of exactly the two bytes 0xFD 0xFE is returned as -2, distinct from the -1
            // of other failures.
            if(siRet == 2 && ((szRep[0]&0xff) == 0xfd && (szRep[1]&0xff) == 0xfe)){
                return -2;
            }

            // 6. 받은 데이터가 명령어에 합당한 응답인지 판별한다.

            /* 프린터로 부터 받은 데이터가 적합한 응답 데이터인가 검사한다. */
            if (CheckResponse(szRep)==0 ){
                // Both checks return 0 once byte 0 is STX, so success is 0 and any other outcome
                // is -1 or -2.
                return CheckStatus(szRep);
            }else{
                return -1;
            }
        } else {
            return -1;
        }


    }

    private int RecvCmd() throws UnsupportedEncodingException
    {
        int siRet = 0;

        szRep = new byte[2062];

        // Waits for a reply without sending anything; MSRReaderThread calls it after SendCmd has
        // queued the read command.
        siRet = zepePG_Receive(szRep);
        if (siRet > 0) {
            if(siRet == 2 && ((szRep[0]&0xff) == 0xfd && (szRep[1]&0xff) == 0xfe)){
                return -2;
            }

            /* 프린터로 부터 받은 데이터가 적합한 응답 데이터인가 검사한다. */
            if (CheckResponse(szRep)==0 ){
                return CheckStatus(szRep);
            }else{
                return -1;

            }
        } else {
            return -1;

        }


    }

    /**
     * Frames ucCommand, queues it, then reads and validates one reply frame into ucReaderResponse,
     * returning its length or -1. A uiCommandLen of 0 means the whole array. A reply with a bad
     * first byte restarts the buffer (totalsize = 0) before retrying, and only 'N' replies are
     * acted on.
     */
    private int zepePG_SendReceive(int uiCommandLen, byte[] ucCommand,
                                  byte[] ucReaderResponse) {

        int usiLen, usiLoop = 0;

        int dataLen = 0;
        if (uiCommandLen == 0) {
            dataLen = ucCommand.length;
        } else {
            dataLen = uiCommandLen;
        }
        int cmdLen = dataLen + 10; // ESC [ B, LEN(2), STX, LEN(2), ETX, BCC ==> 10

        byte[] ucToPrinterBuffer = new byte[cmdLen];

        byte[] ucFromPrinterBuffer = new byte[2062];
        byte[] ucResponse = new byte[2062];
        byte ucBCC = 0;
        boolean bUnknownSyntax = true;
        // 1. ESC[B를 넣고
        ucToPrinterBuffer[0] = 0x1b;
        ucToPrinterBuffer[1] = 0x5B;
        ucToPrinterBuffer[2] = 0x42;

        // The outer length counts STX, the two inner length bytes, the data, ETX and BCC, which is
        // dataLen + 5, high byte first.
        ucToPrinterBuffer[3] = (byte) ((dataLen + 5) / 256);
        ucToPrinterBuffer[4] = (byte) ((dataLen + 5) % 256);

        ucToPrinterBuffer[5] = 0x02;// stx;

        ucToPrinterBuffer[6] = (byte) (dataLen / 256);
        ucToPrinterBuffer[7] = (byte) (dataLen % 256);

        for (usiLen = 0; usiLen < dataLen; usiLen++) {
            ucToPrinterBuffer[usiLen + 8] = ucCommand[usiLen];
        }

        ucToPrinterBuffer[cmdLen - 2] = 0x03; // etx

        // The check byte XORs dataLen + 3 bytes from index 6: the inner length, the data and ETX.
        // ESC [ B, the outer length and STX are left out. For data '6','2':
        // 0x00^0x02^0x36^0x32^0x03 = 0x05, and the frame is 1B 5B 42 00 07 02 00 02 36 32 03 05.
        int cLen = dataLen + 3;

        for (usiLoop = 0; usiLoop < cLen; usiLoop++)
            ucBCC ^= ucToPrinterBuffer[usiLoop + 6];
        //
        // 5. BCC를 만들어 넣는다.
        ucToPrinterBuffer[cmdLen - 1] = ucBCC;
        // 6. 프린터로 전송한다.

        requestQueue.addRequest(ucToPrinterBuffer);
        int rv = 0;
        int totalsize = 0;
        int retry = 0;
        try {



            // readsize is shared state; resetting it means a failure before the first read leaves
            // it at 0.
            readsize = 0;

            // At most five rounds, each starting with a 500 ms pause before the read.
            while (retry < 5){

                // assign the time delay !
                Thread.sleep(500);

                // 7. 프린터로 부터 응답을 기다린다.
                if(connection == null){
                    // Without a connection, a TimeOutStripe thread with timeout + 3000 ms runs
                    // alongside the blocking read and is interrupted once readByteData returns.
                    tThread = new Thread(new TimeOutStripe(null, totalStripeTimeout+3000));
                    tThread.start();
                }

                rv = readByteData(ucFromPrinterBuffer);

                if (tThread != null && tThread.isAlive()) {
                    tThread.interrupt();
                }

                if (rv < 0) {
                    isExit = false;
                    return -1;
                }

                // 8. 받은 데이터를 유효한 명령어인지 검사한다.
                System.arraycopy(ucFromPrinterBuffer, 0, ucResponse, totalsize, rv);
                totalsize = totalsize + rv;
                readsize = totalsize;
                // At least five bytes are needed before the length bytes at indexes 1-2 and the
                // type byte at index 3 can be read.
                if(totalsize <= 4){
                    isExit = false;
                    isERR = true;
                    return -1;
                }else{
                    // rsize is the payload length from bytes 1-2, big-endian.
                    int rsize = ((ucResponse[1]&0xff) * 256) + (ucResponse[2]&0xff);

                    // If the frame does not start with STX, it fails at once when its length
                    // equals rsize + 2 or its second byte is STX. Otherwise the buffer is cleared
                    // and the read retried, up to five rounds.
                    if(ucResponse[0] != 2) {

                        if ((ucResponse[0] != 2) && (readsize == (rsize + 2))){
                            try{
                                isExit = false;
                                isERR = true;
                                return -1;
                            }catch (Exception e){
                                break; }
                        }else if(ucResponse[1] == 2){
                            isExit = false;
                            isERR = true;
                            return -1;
                        }
                        isExit = false;
                        isERR = true;
                        totalsize = 0;
                        retry++;
                        continue;
                    }

                    // A complete frame is STX, two length bytes, rsize payload bytes, ETX and BCC.
                    // So readsize must equal rsize + 5, with ETX at readsize - 2: rsize 10 needs
                    // 15 bytes with ETX at index 13. A short read is rejected, not continued.
                    if ((ucResponse[0] == 2) && (readsize == (rsize + 5))){

                        if(ucResponse[readsize - 2] == 3){
                            //Normal pass
                        }else{
                            isExit = false;
                            isERR = true;
                            return -1;
                        }
                    }else{
                        isExit = false;
                        isERR = true;
                        return -1;
                    }


                }
                bUnknownSyntax = true;
                // Byte 3 is the reply type; only 'N' carries an error code, taken from bytes 7-8.
                switch (ucResponse[3]) {
                    case 0x4E: //N
                        isERR = true;
                        errCode = ((ucResponse[7]&0xff)<<8) + (ucResponse[8]&0xff);
                        break;

                    default:
                        break;
                }
                // Reaching here means a frame was accepted; using up all five rounds leaves
                // bUnknownSyntax true and yields -1.
                bUnknownSyntax = false;
                isExit = false;
                break;


            }

        } catch (Exception e) {
            // Any exception, including an interrupt during the 500 ms sleep, ends in -1.
            isExit = false;
            isERR = true;
            return -1;
        }

        if (bUnknownSyntax) {
            isExit = false;
            isERR = true;
            return -1;

        }

        // ucReaderResponse must hold readsize bytes; the callers pass 2062-byte buffers.
        for (usiLen = 0; usiLen < readsize; usiLen++)
            ucReaderResponse[usiLen] = ucResponse[usiLen];

        return readsize;
    }

    /**
     * Builds the same frame as zepePG_SendReceive and queues it. It waits for nothing and always
     * returns 0.
     */
    private int zepePG_Send(int uiCommandLen,
                            byte[] ucCommand
    ) {
        int usiLen;
        int usiLoop;
        int dataLen = 0;

        if (uiCommandLen == 0) {
            dataLen = ucCommand.length;
        } else {
            dataLen = uiCommandLen;
        }

        int cmdLen = dataLen + 10;

        byte[] ucToPrinterBuffer = new byte[ cmdLen ];
        byte ucBCC = 0x00;

        // 1. ESC[B를 넣고
        ucToPrinterBuffer[0] = 0x1b;
        ucToPrinterBuffer[1] = 0x5B;
        ucToPrinterBuffer[2] = 0x42;

        ucToPrinterBuffer[3] = (byte) ( ( dataLen+5 ) / 256 );
        ucToPrinterBuffer[4] = (byte) ( ( dataLen+5 ) % 256 );

        ucToPrinterBuffer[5] = 0x02;//stx;

        ucToPrinterBuffer[6] = (byte) ( dataLen / 256 );
        ucToPrinterBuffer[7] = (byte) ( dataLen % 256 );

        for ( usiLen = 0; usiLen < dataLen; usiLen++ )
        {
            ucToPrinterBuffer[usiLen+8] = ucCommand[usiLen];
        }


        ucToPrinterBuffer[cmdLen-2] = 0x03; // etx

        for ( usiLoop = 0; usiLoop < dataLen+3; usiLoop++ )
            ucBCC ^= ucToPrinterBuffer[usiLoop+6];
        //
        // 5. BCC를 만들어 넣는다.
        ucToPrinterBuffer[cmdLen-1] = ucBCC;

        // 6. 프린터로 전송한다.
        requestQueue.addRequest(ucToPrinterBuffer);
        return 0;
    }

    /**
     * Reads until one frame passes the same checks as in zepePG_SendReceive, with two differences.
     * A frame with a bad first byte keeps the bytes already held, so the next read is appended
     * after them. 'I' and 'M' replies are also copied into szFinalBuffer for MSRReaderThread.
     */
    private int zepePG_Receive(byte[] ucReaderResponse ) {
        int usiLen;
        int totalsize = 0;
        int rv = 0;
        int retry = 0;
        byte[] ucFromPrinterBuffer = new byte[2062];
        byte [] ucResponse = new byte[2062];

        boolean bUnknownSyntax = true;

        try {
            readsize = 0;

            while (retry < 5){

                // assign the time delay !
                Thread.sleep(500);

                // 7. 프린터로 부터 응답을 기다린다.
                if(connection == null){
                    tThread = new Thread(new TimeOutStripe(null, totalStripeTimeout+3000));
                    tThread.start();
                }

                rv = readByteData(ucFromPrinterBuffer);

                if (tThread != null && tThread.isAlive()) {
                    tThread.interrupt();
                }

                // A failed read returns -1 here without touching isExit or isERR.
                if (rv < 0) return -1;

                // 8. 받은 데이터를 유효한 명령어인지 검사한다.
                System.arraycopy(ucFromPrinterBuffer, 0, ucResponse, totalsize, rv);
                totalsize = totalsize + rv;
                readsize = totalsize;
                if(totalsize <= 4){
                    isExit = false;
                    isERR = true;
                    return -1;
                }else{
                    int rsize = ((ucResponse[1]&0xff) * 256) + (ucResponse[2]&0xff);

                    // totalsize is not reset before retrying, so the next read lands after these
                    // bytes.
                    if(ucResponse[0] != 2){

                        if ((ucResponse[0] != 2) && (readsize == (rsize + 2))) {
                            isExit = false;
                            isERR = true;
                            return -1;
                        }else if(ucResponse[1] == 2){
                            isExit = false;
                            isERR = true;
                            return -1;
                        }
                        isExit = false;
                        isERR = true;
                        retry++;
                        continue;
                    }

                    if ((ucResponse[0] == 2) && (readsize == (rsize + 5))){
                        if(ucResponse[readsize - 2] == 3){
                            //Normal pass
                        }else{
                            isExit = false;
                            isERR = true;
                            return -1;
                        }
                    }else{
                        isExit = false;
                        isERR = true;
                        return -1;
                    }





                }
                bUnknownSyntax = true;
                switch (ucResponse[3]) {

                    // 'I' and 'M' replies become the frame MSRReaderThread parses. It must outlive
                    // this call, hence the copy sized to readsize.
                    case 0x49: //I
                        szFinalBuffer = new byte[readsize];
                        for (usiLen = 0; usiLen < readsize; usiLen++)
                            szFinalBuffer[usiLen] = ucResponse[usiLen];
                        break;

                    case 0x4D: //M
                        szFinalBuffer = new byte[readsize];
                        for (usiLen = 0; usiLen < readsize; usiLen++)
                            szFinalBuffer[usiLen] = ucResponse[usiLen];
                        break;

                    case 0x4E: //N
                        isERR = true;
                        errCode = ((ucResponse[7]&0xff)<<8) + (ucResponse[8]&0xff);
                        break;

                    default:
                        break;

                }

                isExit = false;
                bUnknownSyntax = false;
                break;



            }

        } catch (Exception e) {
            isExit = false;
            isERR = true;
            return -1;
        }

        if (bUnknownSyntax) {
            isExit = false;
            isERR = true;
            return -1;

        }

        for (usiLen = 0; usiLen < readsize; usiLen++)
            ucReaderResponse[usiLen] = ucResponse[usiLen];

        return readsize;
    }

    /**
     * Chooses the read by connection type. No connection uses a new BlockingReadICR with timeout +
     * 3000 ms. A Wi-Fi connection is read as is, and a USB connection after its device timeout is
     * set to totalStripeTimeout. Any other connection type gives -1, which callers treat as a
     * failed read.
     */
    private int readByteData (byte[] buffer) throws IOException, InterruptedException {

        if(connection == null){
            BlockingReadICR blockingReadICR = new BlockingReadICR(totalStripeTimeout+3000);
            return blockingReadICR.readData(buffer);
        } else
        if(connection instanceof WiFiPortConnection){
            return connection.readData(buffer);
        } else
        if(connection instanceof USBPortConnection){
            connection.setDevTimeout(totalStripeTimeout);
            return connection.readData(buffer);
        }else
            return -1;
    }

    /**
     * Runs one read per start. The connection path collects bytes until the line goes idle; the
     * blocking path sends a timed read command and waits for the framed reply. Both then check and
     * split szFinalBuffer and post the result to handler.
     */
    class MSRReaderThread implements Runnable{
        private final int bufSize = 512; // 2 to the power of 9
        /**
         * Set only when a full read was gathered; the parse below runs only then.
         */
        private boolean exitRead;

        MSRReaderThread(){

        }

        @Override
        public void run() {

            exitRead = false;

            try {


                byte[] buffer = new byte[bufSize];

                // With a connection, no command is sent; bytes arriving on the port are gathered
                // as they come.
                if(connection != null) {
                    readWaitNonBlock(buffer);
                }else {
                    isERR = false;

                    isICR = false;

                    // handler must be set: a null one throws here, and since the catch also needs
                    // it, nothing is reported.
                    handler.sendEmptyMessage(2);
                    int totalTime = 0;

                    // Seconds are rounded up: 10000 ms gives 10, and 7500 ms gives 8.
                    totalTime = totalStripeTimeout / 1000;

                    if ( (totalStripeTimeout%1000) > 0)
                        totalTime = totalTime + 1;

                    {
                        isERR = false;

                        byte[] sendbuff2 = new byte[5];

                        sendbuff2[0] = '6';
                        sendbuff2[1] = '1';
                        sendbuff2[2] = '3';

                        // timeout in seconds as two ASCII digits
                        if (totalTime > 9) {
                            // 10 is sent as '1','0' and 8 as '0','8'; the two digits cover 0 to 99
                            // seconds.
                            sendbuff2[3] = (byte) (totalTime / 10 + 0x30);
                            sendbuff2[4] = (byte) ((totalTime % 10) + 0x30);
                        } else {
                            sendbuff2[3] = (byte) 0x30;
                            sendbuff2[4] = (byte) (((totalTime) % 10) + 0x30);
                        }

                        // The command is framed between the raw enable and disable toggles. isExit
                        // stays true for the whole wait so that stopWatching knows a cancel is
                        // due.
                        setBypass(true);

                        isExit = true;

                        SendCmd(sendbuff2, sendbuff2.length);
                        int iRet = RecvCmd();

                        isExit = false;

                        // iRet 0 means a well-formed reply. isERR then separates an 'N' reply
                        // (message 9 with the code) from a card reply (message 4 or 5, by isICR).
                        // -2 gives message 13, and other failures end silently.
                        if (iRet == 0) {
                            setBypass(false);

                            if(isERR == true){

                                Message msg = handler.obtainMessage();
                                msg.what = 9;

                                msg.arg1 = errCode;

                                handler.sendMessage(msg);
                                errCode = 0;
                                return ;
                            }
                            if(isICR){
                                handler.sendEmptyMessage(4);
                            }else{
                                handler.sendEmptyMessage(5);
                            }

                            setBypass(false);

                            exitRead = true;

                        } else if(iRet == -2){
                            setBypass(false);
                            handler.sendEmptyMessage(13);
                            return;
                        } else {

                            setBypass(false);

                            return;
                        }
                    }
                }

                // isERR is cleared here; only the bundle failure branch below sets it again.
                isERR = false;

                // In the blocking path this is whatever readWaitNonBlock last left, or 0 if it
                // never ran.
                int readSize = iTotalReadSize;

                if(exitRead && handler != null) {

                    // The check byte is the XOR of every byte from index 1 up to the last, which
                    // leaves out the leading STX. It must equal the final byte, or message 11 ends
                    // the read. For 02 00 01 41 03 42, the XOR of 00 01 41 03 is 0x43, so the
                    // mismatch with 0x42 is reported.
                    byte ucBCC = 0;




                    // check the bcc for end block
                    for (int usiLen = 1; usiLen < (szFinalBuffer.length - 1); usiLen++) {
                        ucBCC ^= szFinalBuffer[usiLen];
                    }


                    if (ucBCC != szFinalBuffer[szFinalBuffer.length-1]) {

                        handler.sendEmptyMessage(11);
                        return;

                    }

                    // Byte 7 is the track 2 length. The data follows at index 8, then the
                    // encrypted block, then ETX and BCC.
                    Track2DataLen = szFinalBuffer[PRE_HEAD_SIZE];

                    Track2Data = new byte[Track2DataLen];

                    System.arraycopy(szFinalBuffer, (PRE_HEAD_SIZE+1), Track2Data, 0, Track2DataLen);


                    // Encryption data extracted;

                    removeLen = szFinalBuffer.length -(PRE_HEAD_SIZE+1+Track2DataLen+2);
                    // The encrypted block is what remains after the header, length byte and track
                    // 2 data, minus the final ETX and BCC. A 60-byte frame with 20 track 2 bytes
                    // gives startPos 28 and 30 bytes (indexes 28-57).
                    startPos = PRE_HEAD_SIZE+1+Track2DataLen;
                    encodedData = new byte[removeLen];
                    System.arraycopy(szFinalBuffer, startPos, encodedData, 0, encodedData.length);


                    Bundle bundle = parsingICRData(szFinalBuffer, szFinalBuffer.length);

                    if (bundle != null) {
                        // Message 6 or 7, by isICR. The Bundle is attached both as data and as
                        // obj, and arg1 carries iTotalReadSize.
                        Message msg = handler.obtainMessage();
                        if(isICR){
                            msg.what = 6;
                        }else{
                            msg.what = 7;
                        }
                        msg.setData(bundle);
                        msg.obj = bundle;
                        msg.arg1 = readSize;
                        handler.sendMessage(msg);
                        return;
                    } else {
                        handler.sendEmptyMessage(11);
                        isERR = true;
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the thread and is reported to the handler as message 12.
                Log.e(TAG, "doInBackground() " + e.getMessage());
                if (handler != null) {
                    handler.sendEmptyMessage(12);
                }
            }
        }

        /**
         * Appends each chunk to szFinalBuffer by allocating a new array of the combined size.
         * Before the first byte there is no time limit: only exitForce or an interrupt ends the
         * wait, and then exitRead stays false so nothing is parsed. Once data has arrived, 100 ms
         * with no new bytes ends the read with exitRead set.
         */
        protected void readWaitNonBlock (byte[] buffer) throws IOException, InterruptedException {
            int rin;
            long startTime = 0;
            boolean firstRead = true;
            iTotalReadSize = 0;
            do {
                rin = connection.read(buffer);
                if (rin > 0) {
                    if (firstRead) {
                        firstRead = false;
                    }
                    // The idle clock restarts with each chunk, so a reply arriving with gaps under
                    // 100 ms is kept whole.
                    startTime = System.currentTimeMillis();
                    byte[] tmp = new byte[iTotalReadSize + rin];
                    if (iTotalReadSize > 0) System.arraycopy(szFinalBuffer, 0, tmp, 0, iTotalReadSize);
                    System.arraycopy(buffer, 0, tmp, iTotalReadSize, rin);
                    szFinalBuffer = tmp;
                    iTotalReadSize += rin;
                }
                if (!firstRead && rin <= 0) {
                    long curTime = System.currentTimeMillis();
                    if ((curTime - startTime) > 100L) {
                        exitRead = true;
                        return;
                    }
                }
                if(exitForce || Thread.currentThread().isInterrupted()) break;
            } while (true);

            Log.d(TAG, "readWaitNonBlock=" + iTotalReadSize);
        }

        /**
         * Sets exitRead once 100 ms have passed since construction, checking every 25 ms; an
         * interrupt or other exception ends it without setting the flag.
         */
        class TimeChecker implements Runnable{
            final String TAG = "TimeChecker";
            long startTime;

            public TimeChecker(){
                startTime = System.currentTimeMillis();
            }

            @Override
            public void run() {
                while(true){
                    try {
                        long curTime = System.currentTimeMillis();
                        if ( (curTime - startTime) > 100) {
                            exitRead = true;
                            break;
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



}
