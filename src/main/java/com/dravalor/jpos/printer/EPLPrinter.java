/*
 * Builds command text for a label printer, queues it as bytes and reads status replies back. Each
 * drawing method appends comma-separated tokens to the shared stringBuffer, encodes the whole
 * buffer with charSet, hands it to requestQueue and clears the buffer. Tokens left by a method
 * that does not queue, such as paperCut, therefore travel with the next command. setupPrinter
 * comes before drawing calls and endPage after them; endPage stores the copy count in nEndPage,
 * which printerCheck reads to decide whether to keep polling. Android text and bitmaps become
 * 1-bit images sent raw in chunks or through native compression.
 */
package com.dravalor.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dravalor.jpos.image.ImageLoader;
import com.dravalor.jpos.image.MobileImageConverter;
import com.dravalor.jpos.request.BlockingReadStatus;
import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.jpos.request.TimeOutChecker;
import com.dravalor.port.android.DeviceConnection;
import com.dravalor.port.android.USBPortConnection;
import com.dravalor.port.android.WiFiPortConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class EPLPrinter {
	/**
	 * Created by printGraphicZ on first use and then reused; divideBitmapCompress needs it to be
	 * non-null.
	 */
	private SpeedJNI speedjni;
	
	/**
	 * Pending command text; every method that queues sends the whole buffer, not only its own
	 * tokens.
	 */
	private StringBuffer stringBuffer;
	/**
	 * Encoding for every getBytes call that turns the buffer into bytes; setCharSet affects only
	 * later commands.
	 */
	private String charSet;
	private static final String defaultCharset = "ISO-8859-1";
	
	/**
	 * Low nibble of the last status byte read by printerResults.
	 */
	private int statusVal;
	
	/**
	 * Either the RequestQueue singleton or the connection's own queue, chosen by the constructor.
	 */
	private RequestQueue requestQueue;
	private GS1Command gs1cmd;
	
	private DeviceConnection connection;
    private final String TAG = "EPLChecker";
    /**
     * Read timeout in milliseconds, given to BlockingReadStatus or set on a USB connection before
     * each read.
     */
    private int blockingTimeout = 2000;
    
    /**
     * Copy count from the last endPage call, reset to 1 by setupPrinter; values above 1 make
     * printerCheck keep polling.
     */
    private int nEndPage = 1;
    
    private static final String COMMA = ",";
    private static final String CRLF = "\r\n";

	private void clearBuffer(){
		stringBuffer = new StringBuffer();
	}
	
	private StringBuffer getBuffer(){
		return stringBuffer;
	}
	
	/**
	 * Ending a token with CRLF closes the current command line.
	 */
	private void addTokenLast(String token){
		stringBuffer.append(token).append(CRLF);
		
	}

	private void addTokenLast(int token){
		stringBuffer.append(token);
		stringBuffer.append(CRLF);
	}
	
	/**
	 * Separates arguments within one command line.
	 */
	private void addTokenComma(String token){
		stringBuffer.append(token);
		stringBuffer.append(COMMA);
	}
	
	private void addTokenComma(int token){
		stringBuffer.append(token);
		stringBuffer.append(COMMA);
	}

	private void addTokenString(String token){
		stringBuffer.append(token);
	}
	
	public EPLPrinter(){
		this(defaultCharset);
	}
	
	public EPLPrinter(DeviceConnection connection){
		this(defaultCharset, connection);
	}
	
	/**
	 * Without a connection, commands go to the shared RequestQueue singleton and reads go through
	 * BlockingReadStatus.
	 */
	public EPLPrinter(String charset){
		clearBuffer();
		this.charSet = charset;
		requestQueue = RequestQueue.getInstance();
		gs1cmd = GS1Command.getInstance();
	}
	
	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}
	
	/**
	 * Uses the connection's own queue, so connection must be non-null because getQueue is called
	 * on it here.
	 */
	public EPLPrinter(String charset, DeviceConnection connection){
		clearBuffer();
		this.charSet = charset;
		this.requestQueue = connection.getQueue();
		this.connection = connection;
		gs1cmd = GS1Command.getInstance();
	}

    /**
     * Fills buffer and returns the byte count from the chosen reader. With no connection a new
     * BlockingReadStatus using blockingTimeout does the read; a WiFi connection reads directly; a
     * USB connection gets its timeout set first. Any other connection type reads nothing and
     * returns -1, which callers treat like an empty reply.
     */
    private int readByteData(byte[] buffer) throws IOException, InterruptedException {
        int rv = -1;

        if(connection == null) {
    		BlockingReadStatus blockingEPLStatus = new BlockingReadStatus(blockingTimeout);
    		rv = blockingEPLStatus.readData(buffer);
        } else if(connection instanceof WiFiPortConnection) {
        	rv = connection.readData(buffer);
        } else if(connection instanceof USBPortConnection) {
        	connection.setDevTimeout(blockingTimeout);
        	rv = connection.readData(buffer);
        }

        return rv;
    }

	/**
	 * write and sendByte queue raw bytes without touching the buffer; they differ only in the flag
	 * passed to addRequest.
	 */
	public void write(byte[] arg0){
		requestQueue.addRequest(arg0, true);
	}

	public void sendByte(byte[] dataBuffer) { requestQueue.addRequest(dataBuffer, false);}
	
	public int receiveByte(byte[] dataBuffer) throws IOException, InterruptedException {
		return readByteData(dataBuffer);
	}
	
	/**
	 * Scratch values used by setupPrinter while it checks its string arguments.
	 */
	private int lval;
	private int iMin;
	
	/**
	 * Checks every argument before appending anything, so an error code from -2 to -9 leaves the
	 * buffer untouched; Integer.parseInt throws NumberFormatException on non-numeric strings.
	 * Millimetre values become dots at 8 per millimetre. Example: LabelWidth "50" gives 400 dots,
	 * LabelHeight "30" gives 240, GapHeight "3" gives 24. Returns 0 once the setup text is queued.
	 */
	public int setupPrinter(
			String LabelWidth,
			String LabelHeight,
			int MediaType,
			String GapHeight,
			String Offset, 
			int Density,
			int Speed,
			int Rotate180 )
	{
		nEndPage = 1;
		
		lval=Integer.parseInt(LabelWidth);
		if( lval < 20 || lval > 104)
			return -2;
		int g_LabelWidth = lval * 8;
		
		lval=Integer.parseInt(LabelHeight);
		if( lval < 10 || lval > 3500)
			return -3;
		int g_LabelHeight = lval * 8;
		
		
		if( MediaType < 0 || MediaType > 2 )
			return -4;
		
		int g_MediaType = MediaType;
		
		lval=Integer.parseInt(GapHeight);
		if( lval < 1 || lval > 12 )
			return -5;
		int g_GapHeight = lval * 8;
		
		// Only MediaType 1 allows a negative offset, down to -508; other types accept 0..508.
		lval=Integer.parseInt(Offset);
		if( g_MediaType == 1 )
			iMin = -508;
		else
			iMin = 0;
		if( lval < iMin || lval > 508 )
			return -6;
		int g_Offset = lval * 8;
		
		if( Density < 0 || Density > 15 )
			return -7;
		// Density 0..15 is sent as 1..16, and Speed 2..6 below is sent as 1..5.
		int g_Density = Density + 1;
		
		if( Speed < 2 || Speed > 6)
			return -8;
		int g_Speed = Speed - 1;
		
		if( Rotate180 < 0 || Rotate180 > 1 )
			return -9;
		
		addTokenLast("");
		if (g_LabelWidth>832) {
			addTokenLast("");
		} 
		else {
			addTokenLast("" + g_LabelWidth);
		}
		addTokenLast("" + g_Speed);
		addTokenLast("");
		
		addTokenLast("" + g_Density);
		if (Rotate180==0)
			addTokenLast("");
		else
			addTokenLast("");
		
		// The offset is appended with an explicit sign: Offset "-3" gives -24 dots and the suffix
		// "-24", Offset "2" gives "+16", and zero adds no suffix.
		if (g_MediaType == 0) {
			if (g_Offset == 0) {
				addTokenLast("" + g_LabelHeight + "," + g_GapHeight); 
			}
			else{
				if (g_Offset < 0) {
					addTokenLast("" + g_LabelHeight + "," + g_GapHeight + "-" + Math.abs(g_Offset));
				}
				else {
					addTokenLast("" + g_LabelHeight + "," + g_GapHeight + "+" + g_Offset);
				}
			}
		} else {
			if (g_MediaType == 1) {
				if (g_Offset == 0) {
					addTokenLast("" + g_LabelHeight + "" + g_GapHeight); 
				} 
				else {
					if (g_Offset < 0) {
						addTokenLast("" + g_LabelHeight + "" + g_GapHeight + "-" + Math.abs(g_Offset));
					}
					else
					{
						addTokenLast("" + g_LabelHeight+"" + g_GapHeight + "+" + g_Offset);
					}
				}
			} 
			else {
				// MediaType 2 sends neither height nor gap values.
				addTokenLast("");
			}
		}
		addTokenLast("");
		
		// If encoding fails the exception is ignored and the buffer is not cleared, so these
		// tokens stay in front of the next command.
		try	{
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}		
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Queues the copy-count line together with anything still buffered and records cpy for
	 * printerCheck; always returns 0.
	 */
	public int endPage(int cpy) {
        nEndPage = cpy;
		addTokenLast("" + cpy);
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Like endPage(int), but when bResult is true it then blocks in printerResults and returns
	 * that result; otherwise, or when encoding fails, it returns 0.
	 */
	public int endPage(int cpy,boolean bResult) {
		int re_value = 0;
		nEndPage = cpy;
		addTokenLast("" + cpy);
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
			
			if (bResult) {
				re_value = printerResults();
			}
		}
		catch (Exception e)
		{}
		return re_value;
	}
	

	public int printDeviceFont(int x, int y, int rotate, int FontNumber, int xExpand, int yExpand, int color, String value)
	{
		// Only 0, 90, 180 and 270 are mapped to codes 0 to 3; any other angle, such as 45, leaves
		// nRotate at 0.
		int nRotate = 0;
		switch(rotate)
		{
		case 0:
			nRotate = 0;
			break;
		case 90:
			nRotate = 1;
			break;
		case 180:
			nRotate = 2;
			break;
		case 270:
			nRotate = 3;
			break;
		}

		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);	
		addTokenComma(nRotate);
		addTokenComma(FontNumber);
		addTokenComma(xExpand);
		addTokenComma(yExpand);
		if (color==0)
			addTokenComma("");
		else
			addTokenComma("");
		addTokenString("\"");
		addTokenString(value);
		addTokenLast("\"");
		
		try	{
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Same layout as printDeviceFont: position, rotation code, then type and bar sizes as given
	 * with no range checks, and barData quoted last.
	 */
	public int printBarCode(
			int x,
			int y,
			int rotate,
			String type,
			int NarrowWidth,
			int WideWidth,
			int BarHeight,
			int Readable,
			String barData
	)
	{
		int nRotate = 0;
		switch (rotate) {
		case 0:
			nRotate = 0;
			break;
		case 90:
			nRotate = 1;
			break;
		case 180:
			nRotate = 2;
			break;
		case 270:
			nRotate = 3;
			break;
		}

		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma(nRotate);	
		addTokenComma(type);
		addTokenComma(NarrowWidth);
		addTokenComma(WideWidth);
		addTokenComma(BarHeight);
		if (Readable == 0)
			addTokenComma("");
		else
			addTokenComma("");
		
		addTokenString("\"");
		addTokenString(barData);
		addTokenLast("\"");
		try	{
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		
		catch (Exception e)
		{}
		return 0;
	}

	 
	/**
	 * Checks Model and ECC before touching the buffer: Model outside 0..1 returns -2, ECC outside
	 * 0..3 returns -3. Model is sent one higher, so 0 becomes 1 and 1 becomes 2.
	 */
	public int printQRCode(
			int x, 
			int y, 
			int Model, 
			int UnitWidth, 
			int ECC,   
			String data
			)
	{
		String compactionMode ="";
		
		if (Model<0 || Model>1) {
			return -2;
		} 
		
		Model=Model+1;
		
		if (ECC>=0 && ECC<=3) {
			switch (ECC) {
			case 0:
				compactionMode = "";
				break;
			case 1:
				compactionMode = "";
				break;
			case 2:
				compactionMode = "";
				break;
			case 3:
				compactionMode = "";
			}
		}
		else {
			return -3;
		}
		// Clearing here drops any tokens appended but not yet queued, for example by paperCut,
		// before the code is built.
		clearBuffer();
		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma("");
		addTokenComma(Model);
		addTokenComma(UnitWidth);
		addTokenComma(compactionMode);
		addTokenString("\"");
		addTokenString(data);
		addTokenLast("\"");
		
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Uses the same angle mapping as printDeviceFont, with unmapped angles becoming 0; UnitWidth
	 * and data are sent unchecked.
	 */
	public int printDataMatrix(
			int x, 
			int y,
			int rotate, 
			int UnitWidth, 
			String data)
	{
		int nRotate = 0;
		switch (rotate) {
		case 0:
			nRotate = 0;
			break;
		case 90:
			nRotate = 1;
			break;
		case 180:
			nRotate = 2;
			break;
		case 270:
			nRotate = 3;
			break;
		}
		// As in printQRCode, pending unqueued tokens are discarded here.
		clearBuffer();
		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma("");
		addTokenComma(nRotate);
		addTokenComma(UnitWidth);
		addTokenString("\"");
		addTokenString(data);
		addTokenLast("\"");
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Cleared first like printQRCode; the column and row counts and the two dot sizes are written
	 * without checks, with xDot and yDot each behind its own fixed token.
	 */
	public int printPDF417(
			int x,
			int y,
			int x_number,
			int y_number,
			int xDot,
			int yDot,
			String data)
	{
		clearBuffer();
		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma("");
		addTokenComma(x_number);
		addTokenComma(y_number);
		addTokenString("");
		addTokenComma(xDot);
		addTokenString("");
		addTokenComma(yDot);
		addTokenComma("");
		addTokenString("\"");
		addTokenString(data);
		addTokenLast("\"");
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}
		
	/**
	 * Returns where the next AI string starts in temp, which ends a variable-length field. Each AI
	 * string counts only through its first occurrence, and only if that lies at index 4 or later.
	 * Example: if one AI string first appears at 9 and another at 6, the result is 6; if none
	 * qualify, the 200 sentinel becomes temp.length(), so the rest of the text is taken.
	 */
	private int SearchNextAi(String temp)
	{
		int iMin = 200;
		int i;
		int rPos;
		
		for(i = 0; i < gs1cmd.getAiTotalLength(); i++)
		{
			rPos = temp.indexOf(gs1cmd.getAiString(i));
			if(rPos != 0 && rPos != -1 && rPos >= 4)
			{
				if(rPos < iMin)
					iMin = rPos;
			}
		}
		
		if(iMin == 200)
			iMin = temp.length();
		
		return iMin;
	}	
	
	/**
	 * Builds a GS1 command whose data has each AI wrapped in square brackets; data already
	 * starting with "[" goes out unchanged. Otherwise each pass matches an AI from gs1cmd at the
	 * start of the remaining text and moves it and its field into gs1Buffer. A field length of 100
	 * marks a variable field ending at the next AI from SearchNextAi; a "91" AI is taken only when
	 * exactly 19 characters remain, taking 17 after the AI. Returns -1 after more than 20 passes,
	 * else 0.
	 */
	public int printGS1(
			int x, 
			int y, 
			int sym,	
			int col, 
			int sym_h, 
			int sym_w, 
			int sym_s, 
			String data)
	{
		int imaxCount = 0;
		int remainLen, i;
		int nexti;
		StringBuffer gs1Buffer;

		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma("");
		addTokenComma(sym);
		addTokenComma("0");
		addTokenComma(col);
		addTokenComma(sym_h);
		addTokenComma(sym_w);
		addTokenComma(sym_s);
		addTokenString("\"");

		if(!data.startsWith("["))
		{
			gs1Buffer = new StringBuffer();
			String tempBarData = data;
			remainLen = tempBarData.length();

			// remainLen reaches 0 once all text is consumed; a pass where no AI matches at the
			// start consumes nothing, so the loop repeats until the pass limit below.
			while(remainLen > 0)
			{
				for(i = 0; i < gs1cmd.getAiTotalLength(); i++)
				{
					if(tempBarData.startsWith(gs1cmd.getAiString(i)))
					{
						if(gs1cmd.getAiDataLength(i) == 100)
						{
							if(tempBarData.startsWith("91"))
							{
								if(tempBarData.length() == 19)
								{
									String tempData = "";
									
									tempData = tempBarData.substring(0, gs1cmd.getAiStringLength(i));
				
									gs1Buffer.append("[" + tempData + "]");
				
									// Removing the quoted first match drops exactly the prefix
									// just copied, because tempBarData starts with it;
									// Pattern.quote keeps its characters from being read as regex
									// syntax.
									tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
				
									tempData = tempBarData.substring(0, 17);
				
									gs1Buffer.append(tempData);
				
									tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
				
									remainLen = tempBarData.length();								
								}
							}
							else
							{
								String tempData = "";
								
								tempData = tempBarData.substring(0, gs1cmd.getAiStringLength(i));
			
								gs1Buffer.append("[" + tempData + "]");
			
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
								nexti = SearchNextAi(tempBarData);
			
								tempData = tempBarData.substring(0, nexti);
			
								gs1Buffer.append(tempData);
			
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
								remainLen = tempBarData.length();
								
							}
						}							
						else
						{
							String tempData = "";
							
							tempData = tempBarData.substring(0, gs1cmd.getAiStringLength(i));
							
							// Fixed-length field. Example: with a 2-character AI and a
							// 14-character field, 16 or more remaining characters give the
							// bracketed AI plus the next 14; with fewer, the whole remainder is
							// appended unbracketed and remainLen drops to 0, ending the loop.
							if((tempData.length() + gs1cmd.getAiDataLength(i)) <= tempBarData.length())
							{
								gs1Buffer.append("[" + tempData + "]");
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
			
								tempData = tempBarData.substring(0, gs1cmd.getAiDataLength(i));
								gs1Buffer.append(tempData);
			
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");

								remainLen = tempBarData.length();
							}
							else
							{
								gs1Buffer.append(tempBarData);
								remainLen -= tempBarData.length();
							}
						}
						break;
					}	
				}
				
				// Counts passes, not fields; the 21st pass clears the whole buffer, including
				// tokens from earlier calls, and returns -1.
				imaxCount ++;
				if(imaxCount > 20)
				{
					clearBuffer();
					return -1;
				}
				
			}
			addTokenString(gs1Buffer.toString());

		}
		else
			addTokenString(data);

		addTokenLast("\"");
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}	
	
	/**
	 * Same parsing as the other printGS1 overload; the only difference is comp_widget written
	 * after sym_s.
	 */
	public int printGS1(
			int x, 
			int y, 
			int sym,	
			int col, 
			int sym_h, 
			int sym_w, 
			int sym_s, 
			int comp_widget,
			String data)
	{
		int imaxCount = 0;
		int remainLen, i;
		int nexti;
		StringBuffer gs1Buffer;
		
		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma("");
		addTokenComma(sym);
		addTokenComma("0");
		addTokenComma(col);
		addTokenComma(sym_h);
		addTokenComma(sym_w);
		addTokenComma(sym_s);
		addTokenComma(comp_widget);
		addTokenString("\"");
		
		if(!data.startsWith("["))
		{
			gs1Buffer = new StringBuffer();
			String tempBarData = data;
			remainLen = tempBarData.length();
			
			while(remainLen > 0)
			{
				for(i = 0; i < gs1cmd.getAiTotalLength(); i++)
				{
					if(tempBarData.startsWith(gs1cmd.getAiString(i)))
					{
						if(gs1cmd.getAiDataLength(i) == 100)
						{
							if(tempBarData.startsWith("91"))
							{
								if(tempBarData.length() == 19)
								{
									String tempData = "";
									
									tempData = tempBarData.substring(0, gs1cmd.getAiStringLength(i));
									
									gs1Buffer.append("[" + tempData + "]");
									
									tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
									
									tempData = tempBarData.substring(0, 17);
									
									gs1Buffer.append(tempData);
									
									tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
									
									remainLen = tempBarData.length();								
								}
							}
							else
							{
								String tempData = "";
								
								tempData = tempBarData.substring(0, gs1cmd.getAiStringLength(i));
								
								gs1Buffer.append("[" + tempData + "]");
								
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
								nexti = SearchNextAi(tempBarData);
								
								tempData = tempBarData.substring(0, nexti);
								
								gs1Buffer.append(tempData);
								
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
								remainLen = tempBarData.length();
								
							}
						}							
						else
						{
							String tempData = "";
							
							tempData = tempBarData.substring(0, gs1cmd.getAiStringLength(i));
							
							if((tempData.length() + gs1cmd.getAiDataLength(i)) <= tempBarData.length())
							{
								gs1Buffer.append("[" + tempData + "]");
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
								
								tempData = tempBarData.substring(0, gs1cmd.getAiDataLength(i));
								gs1Buffer.append(tempData);
								
								tempBarData = tempBarData.replaceFirst(Pattern.quote(tempData), "");
								
								remainLen = tempBarData.length();
							}
							else
							{
								gs1Buffer.append(tempBarData);
								remainLen -= tempBarData.length();
							}
						}
						break;
					}	
				}
				
				imaxCount ++;
				if(imaxCount > 20)
				{
					clearBuffer();
					return -1;
				}
				
			}
			addTokenString(gs1Buffer.toString());
			
		}
		else
			addTokenString(data);
		
		addTokenLast("\"");
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}	
	
	/**
	 * Writes x, y, lineLength and lineWidth with no range checks; lineWidth closes the command
	 * line.
	 */
	public int printLine( 
			int x, 
			int y, 
			int lineLength, 
			int lineWidth)
	{
		addTokenString("");
		addTokenComma(x);
		addTokenComma(y);
		addTokenComma(lineLength);
		addTokenLast(lineWidth);
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Start point, thickness and end point, in the same five-value layout as printBox.
	 */
	public int printDiagonalLine( 
			int sx, 
			int sy, 
			int thick, 
			int ex,
			int ey)
	{	
		addTokenString("");
		addTokenComma(sx);
		addTokenComma(sy);
		addTokenComma(thick);
		addTokenComma(ex);
		addTokenLast(ey);
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}

	public int printBox(
			int sx, 
			int sy, 
			int thick, 
			int ex,
			int ey)
	{	
		addTokenString("");
		addTokenComma(sx);
		addTokenComma(sy);
		addTokenComma(thick);
		addTokenComma(ex);
		addTokenLast(ey);
		try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		catch (Exception e)
		{}
		return 0;
	}
	
	/**
	 * Loads the image named by bmp; returns -1 when ImageLoader yields null, otherwise 0.
	 * img.length goes through getByteWidth for the byte width and img[0].length is the dot height.
	 * compressionScheme 0 sends raw chunks through printGraphicC; any other value goes through
	 * printGraphicZ.
	 */
	public int printBitmap(String bmp, int x, int y, int compressionScheme) throws IOException {
		
		ImageLoader imageLoader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		int[][] img = imageLoader.imageLoad(bmp);
		
		if (img != null) {
			byte[] bimg = mConverter.convertBitImageEPL(img, imageLoader.getThresHoldValue());
			
			if (compressionScheme==0) {
				printGraphicC(mConverter.getByteWidth(img.length), img[0].length, x, y, bimg);
			}
			else {
				printGraphicZ(mConverter, mConverter.getByteWidth(img.length), img[0].length, x, y, bimg);
			}
		} 
		else
			return -1;

		return 0;
	}
	
	/**
	 * Same as the String overload but starts from an Android Bitmap; the converted array is not
	 * checked for null and there is no return code.
	 */
	public void printBitmap(Bitmap bmp, int x, int y, int compressionScheme) throws IOException {
		
		ImageLoader imageLoader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		int[][] img = imageLoader.getByteArray(bmp);

		byte[] bimg = mConverter.convertBitImageEPL(img, imageLoader.getThresHoldValue());

		if (compressionScheme==0) {
			printGraphicC(mConverter.getByteWidth(img.length), img[0].length, x, y, bimg);
		}
		else {
			printGraphicZ(mConverter, mConverter.getByteWidth(img.length), img[0].length, x, y, bimg);
		}
	}

	/**
	 * Queues only the header of position, byte width and dot height; the image bytes follow as
	 * separate requests.
	 */
	private void printGraphicC(int bytesWidth, int dotHeight, int prnPosX, int prnPosY)
	{
		addTokenString("");
		addTokenComma(prnPosX);
		addTokenComma(prnPosY);
		addTokenComma(bytesWidth);
		addTokenComma(dotHeight);
		try	{
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		
		catch (Exception e)
		{}
	}

	/**
	 * Queues the header, the image bytes and a closing CRLF as separate requests in that order.
	 * Example: a 10000-byte bitmap goes out as 4096, 4096 and 1808 bytes, while 4096 bytes or
	 * fewer go out as one request.
	 */
	protected void printGraphicC(int bytesWidth, int dotHeight, int prnPosX, int prnPosY, byte[] bitmap) throws UnsupportedEncodingException {

		byte[] sendBuffer;
		int sendedSize;
		int remainSize;
		int maxSize;
		int totalSize;
		
		printGraphicC(bytesWidth, dotHeight, prnPosX, prnPosY);
		
		sendedSize = 0;
		
		// Image data is queued in chunks of at most 4096 bytes
		if(bitmap.length > 4096)
			maxSize = 4096;
		else
			maxSize = bitmap.length;
		
		remainSize = bitmap.length;
		totalSize = bitmap.length;
		
		if(totalSize > maxSize)
		{
			while(remainSize > 0)
			{
				if(remainSize > maxSize)
				{
					sendBuffer = new byte[maxSize];
					System.arraycopy(bitmap, sendedSize, sendBuffer, 0, maxSize);
					requestQueue.addRequest(sendBuffer);

					sendedSize += maxSize;
					remainSize = totalSize - sendedSize;
				}
				else
				{
					sendBuffer = new byte[remainSize];
					System.arraycopy(bitmap, sendedSize, sendBuffer, 0, remainSize);
					requestQueue.addRequest(sendBuffer);

					sendedSize += remainSize;
					remainSize = totalSize - sendedSize;
				}
			}
		}
		else
			requestQueue.addRequest(bitmap);
		
		
		// getBytes() here uses the platform default charset, not charSet.
		requestQueue.addRequest((CRLF).getBytes());
		
		// If encoding the header failed, its tokens were never cleared; this call removes them.
		clearBuffer();
	}	
	
	/**
	 * Overloads without a scheme default to 0, raw chunks; flagCompress true maps to 1, the
	 * compressed path.
	 */
	public int printBitmap(String bmp, int x, int y) throws IOException {
		return this.printBitmap(bmp,x,y,0);
	}
	
	public void printBitmap(Bitmap bmp, int x, int y) throws IOException {
		this.printBitmap(bmp,x,y,0);
	}

	public int printBitmap(String bmp, int x, int y, boolean flagCompress) throws IOException {
		int iCompress = 0;
		
		if (flagCompress) {
			iCompress = 1;
		}
		
		return this.printBitmap(bmp,x,y,iCompress);
	}

	public void printBitmap(Bitmap bmp, int x, int y, boolean flagCompress) throws IOException {
		int iCompress = 0;
		
		if (flagCompress) {
			iCompress = 1;
		}
		
		this.printBitmap(bmp,x,y,iCompress);
	}

	/**
	 * Queues the header, makes sure speedjni exists, then lets divideBitmapCompress send the
	 * compressed size and data. xL, xH, yL and yH come from mConverter, so it must be the
	 * converter that produced bitmap.
	 */
	protected void printGraphicZ(MobileImageConverter mConverter, int bytesWidth, int dotHeight, int prnPosX, int prnPosY, byte[] bitmap) throws UnsupportedEncodingException {
		addTokenString("");
		addTokenComma(prnPosX);
		addTokenComma(prnPosY);
		addTokenComma(bytesWidth);
		addTokenComma(dotHeight);
		
		
		try{
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
			clearBuffer();
		}
		
		catch (Exception e)
		{}
		
        if(speedjni == null) {
        	speedjni = new SpeedJNI();
        }
        
        divideBitmapCompress(0, mConverter.getxL(), mConverter.getxH(), mConverter.getyL(), mConverter.getyH(), bitmap);
	}
	
	/**
	 * Appends the compressed length and a comma and queues it, then queues the compressed bytes,
	 * then CRLF. Returns 0.
	 */
	private int divideBitmapCompress(int compType, int xL, int xH, int yL, int yH, byte[] buf){
		
        byte[] tmpBuf;
        int tmpBufLen;
        
        int compSize;
        
        byte[] abyte2;  
      
	    // Native compression: CheckLength compresses and reports the size, CopyLength fetches the result
	    compSize = speedjni.CheckLength(buf, buf.length);
	    // abyte2 is sized from CheckLength, so CopyLength must follow it and use that same size.
	    abyte2 = new byte[compSize];
	    
	    speedjni.CopyLength(abyte2, compSize);

	    // ClearLength runs only after CopyLength has taken the result.
	    speedjni.ClearLength();
	    tmpBufLen = buf.length;
	    tmpBuf=new byte[] {};
        
    	addTokenComma(compSize);
    	try {
			requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	requestQueue.addRequest(abyte2);
    	requestQueue.addRequest((CRLF).getBytes());
    	clearBuffer();
      
      return 0;
    }
	
	/**
	 * Polls once a second until the printer's status nibble settles. A nibble of 0 ends with 0;
	 * bit 0x01 keeps waiting; otherwise bit 0x04 gives 4, bit 0x02 gives 2 and anything else gives
	 * 8. Example: a last byte of 0x16 masks to 0x06 and returns 4. Any exception returns -1.
	 */
	private int printerResults() {
		int re_value = 0;
		byte[] status = new byte[64];
		
		
		try {

			statusVal = 0;
			int rv;

			// Poll the status byte until the printer reports an error or no pending job
			do {
				// The sleep before each read spaces polls one second apart, so a printer that
				// stays busy keeps this call blocked.
				Thread.sleep(1000);

				rv = this.readByteData(status);

				// With no bytes read, statusVal keeps its earlier value; on the first pass that is
				// 0, so an empty first read ends the loop with 0.
				if (rv > 0) {
					statusVal = status[rv-1];
				}

				statusVal &= 0x0F;

				// continue in a do-while jumps to the loop condition, so a zero nibble ends the
				// loop and bit 0x01 polls again.
				if (((statusVal & 0x01) > 0) || ((statusVal & 0x0F) <= 0)) {
					continue;
				}

				if ((statusVal & 0x04) > 0) {
					re_value= 4;		
				} 
				else if ((statusVal & 0x02) > 0) {
					re_value= 2;
				} 
				else {
					re_value= 8;
				}
				
				break;
			} while ((statusVal & 0x0F) != 0);
			
		} catch (Exception e) {
			re_value=-1;
		}
		
		return re_value;
	} 
	
	
	/**
	 * Encodes with charSet and queues directly, bypassing the command buffer.
	 */
	public void write(String arg0) throws UnsupportedEncodingException {

		requestQueue.addRequest(arg0.getBytes(charSet), true);
	}
	
	/**
	 * Renders text black on white into an RGB_565 bitmap exactly paperWidth wide, with
	 * StaticLayout wrapping lines and setting the height. locate 0, 1 and 2 select normal, centred
	 * and opposite alignment; other values leave mTextLayout null, so callers must pass one of
	 * these.
	 */
	private Bitmap DravalorDrawText(String OneLineTxt, int paperWidth, int fontSize, int locate) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|TextPaint.LINEAR_TEXT_FLAG);
		StaticLayout mTextLayout = null;
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(fontSize);
		

		switch(locate){
			case 0:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
				break;
			case 1:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
				break;
			case 2:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
				break;
		}
		Bitmap b = Bitmap.createBitmap(paperWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		// Filling white first makes untouched pixels white, so only glyphs become dots after
		// conversion with the threshold.
		c.drawPaint(paint);
	    c.save(); 
	    c.translate(0,0);
	    mTextLayout.draw(c);
	    c.restore();
	    return b;
	}
	
	/**
	 * Same as the previous overload, except a non-null typeface replaces the default.
	 */
	private Bitmap DravalorDrawText(Typeface typeface, String OneLineTxt, int paperWidth, int fontSize, int locate) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|TextPaint.LINEAR_TEXT_FLAG);
		StaticLayout mTextLayout = null;
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.BLACK);
		
		if(typeface != null)
			textPaint.setTypeface(typeface);
			
		textPaint.setTextSize(fontSize);
		

		switch(locate){
			case 0:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
				break;
			case 1:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
				break;
			case 2:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
				break;
		}
		Bitmap b = Bitmap.createBitmap(paperWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);
	    c.save(); 
	    c.translate(0,0);
	    mTextLayout.draw(c);
	    c.restore();
	    return b;
	}

	/**
	 * Adds style on top of the typeface: fake bold, a -0.25 skew for italic, and underline.
	 */
	private Bitmap DravalorDrawText(Typeface typeface, boolean isBold, boolean isItalic, boolean isUnderline, String OneLineTxt, int paperWidth, int fontSize, int locate) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|TextPaint.LINEAR_TEXT_FLAG);
		StaticLayout mTextLayout = null;
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.BLACK);
		
		if(typeface != null)
			textPaint.setTypeface(typeface);
			
		textPaint.setFakeBoldText(isBold);
		
		if(isItalic)
			textPaint.setTextSkewX(-0.25f);
		else
			textPaint.setTextSkewX(0);
		
		textPaint.setUnderlineText(isUnderline);
		
		textPaint.setTextSize(fontSize);
		

		switch(locate){
			case 0:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
				break;
			case 1:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
				break;
			case 2:
				mTextLayout = new StaticLayout(OneLineTxt, textPaint, paperWidth, Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
				break;
		}
		Bitmap b = Bitmap.createBitmap(paperWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);
	    c.save(); 
	    c.translate(0,0);
	    mTextLayout.draw(c);
	    c.restore();
	    return b;
	}
	
	/**
	 * Draws the text across the full paperWidth with the chosen alignment, converts it to dots and
	 * queues it uncompressed at x 0 and prnPosY; unlike the overloads taking prnPosX, it returns
	 * nothing.
	 */
	public void printAndroidFont(String szPrintData, int paperWidth, int fontSize, int prnPosY, int nAlignMode) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(szPrintData, paperWidth, fontSize, nAlignMode);
		img = loader.getByteArray(croppedBmp);
		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, 0, prnPosY, bimg);
	}
	
	/**
	 * These overloads differ only in which styles they pass through; italic and underline are
	 * false when not given.
	 */
	public void printAndroidFont(Typeface typeface, String szPrintData, int paperWidth, int fontSize, int prnPosY, int nAlignMode) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, szPrintData, paperWidth, fontSize, nAlignMode);
		img = loader.getByteArray(croppedBmp);

		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, 0, prnPosY, bimg);
	}
	
	public void printAndroidFont(Typeface typeface, boolean isBold, String szPrintData, int paperWidth, int fontSize, int prnPosY, int nAlignMode) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, isBold, false, false, szPrintData, paperWidth, fontSize, nAlignMode);
		img = loader.getByteArray(croppedBmp);

		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, 0, prnPosY, bimg);
	}
	
	public void printAndroidFont(Typeface typeface, boolean isBold, boolean isItalic, String szPrintData, int paperWidth, int fontSize, int prnPosY, int nAlignMode) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, isBold, isItalic, false, szPrintData, paperWidth, fontSize, nAlignMode);
		img = loader.getByteArray(croppedBmp);

		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, 0, prnPosY, bimg);
	}
	
	public void printAndroidFont(Typeface typeface, boolean isBold, boolean isItalic, boolean isUnderline, String szPrintData, int paperWidth, int fontSize, int prnPosY, int nAlignMode) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, isBold, isItalic, isUnderline, szPrintData, paperWidth, fontSize, nAlignMode);
		img = loader.getByteArray(croppedBmp);

		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, 0, prnPosY, bimg);
	}

	/**
	 * Sizes the bitmap to the text instead of the paper, rounding the measured width up to a
	 * multiple of 8 so each row fills whole bytes; the caller compares the result with paperWidth.
	 */
	private Bitmap DravalorDrawText(String OneLineTxt, int paperWidth, int fontSize) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|TextPaint.LINEAR_TEXT_FLAG);
		float fontWidth;
		int localWidth;
		int remainder;
		
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(fontSize);
		
		// Round the measured text width up to a whole number of bytes
		fontWidth = textPaint.measureText(OneLineTxt);
		localWidth = (int)(fontWidth / 8);
		// Example: a width of 83.2 gives 10 whole bytes and a remainder of ceil(3.2) = 4, so 11
		// bytes or 88 pixels; exactly 80.0 gives remainder 0 and stays 80.
		remainder = (int)Math.ceil(fontWidth % 8);
		
		if(remainder > 0)
			localWidth ++;
		
		localWidth = localWidth * 8;
		
		
		StaticLayout mTextLayout = new StaticLayout(OneLineTxt, textPaint, localWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		
		Bitmap b = Bitmap.createBitmap(localWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);
	    c.save(); 
	    c.translate(0,0);
	    mTextLayout.draw(c);
	    c.restore();
	    return b;
	}
	
	/**
	 * Same sizing as the overload without a typeface; a null typeface keeps the default.
	 */
	private Bitmap DravalorDrawText(Typeface typeface, String OneLineTxt, int paperWidth, int fontSize) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|TextPaint.LINEAR_TEXT_FLAG);
		float fontWidth;
		int localWidth;
		int remainder;
		
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.BLACK);
		
		if(typeface != null)
			textPaint.setTypeface(typeface);
			
		textPaint.setTextSize(fontSize);
		
		fontWidth = textPaint.measureText(OneLineTxt);
		localWidth = (int)(fontWidth / 8);
		remainder = (int)Math.ceil(fontWidth % 8);
		
		if(remainder > 0)
			localWidth ++;
		
		localWidth = localWidth * 8;
		
		
		StaticLayout mTextLayout = new StaticLayout(OneLineTxt, textPaint, localWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		
		Bitmap b = Bitmap.createBitmap(localWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);
	    c.save(); 
	    c.translate(0,0);
	    mTextLayout.draw(c);
	    c.restore();
	    return b;
	}
	
	/**
	 * Style settings are applied before measureText, so the width is measured with them in place.
	 */
	private Bitmap DravalorDrawText(Typeface typeface, boolean isBold, boolean isItalic, boolean isUnderline, String OneLineTxt, int paperWidth, int fontSize) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG|TextPaint.LINEAR_TEXT_FLAG);
		float fontWidth;
		int localWidth;
		int remainder;
		
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(Color.BLACK);
		
		if(typeface != null)
			textPaint.setTypeface(typeface);
			
		textPaint.setFakeBoldText(isBold);
		
		if(isItalic)
			textPaint.setTextSkewX(-0.25f);
		else
			textPaint.setTextSkewX(0);
		
		textPaint.setUnderlineText(isUnderline);
		
		textPaint.setTextSize(fontSize);
		
		fontWidth = textPaint.measureText(OneLineTxt);
		localWidth = (int)(fontWidth / 8);
		remainder = (int)Math.ceil(fontWidth % 8);
		
		if(remainder > 0)
			localWidth ++;
		
		localWidth = localWidth * 8;
		
		
		StaticLayout mTextLayout = new StaticLayout(OneLineTxt, textPaint, localWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		
		Bitmap b = Bitmap.createBitmap(localWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);
	    c.save(); 
	    c.translate(0,0);
	    mTextLayout.draw(c);
	    c.restore();
	    return b;
	}
	
	/**
	 * Renders the text at its own width and prints it at prnPosX, prnPosY. Returns -1 without
	 * queuing anything when the byte width times 8 exceeds paperWidth; for example, 88-pixel text
	 * with paperWidth 80 is rejected.
	 */
	public int printAndroidFont(int prnPosX, int prnPosY, String szPrintData, int paperWidth, int fontSize) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(szPrintData, paperWidth, fontSize);
		img = loader.getByteArray(croppedBmp);
		
		if(mConverter.getByteWidth(img.length) * 8 > paperWidth) {
			return -1;
		}
		
		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, prnPosX, prnPosY, bimg);
		return 0;
	}
	
	public int printAndroidFont(int prnPosX, int prnPosY, Typeface typeface, String szPrintData, int paperWidth, int fontSize) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, szPrintData, paperWidth, fontSize);
		img = loader.getByteArray(croppedBmp);

		if(mConverter.getByteWidth(img.length) * 8 > paperWidth) {
			return -1;
		}
		
		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, prnPosX, prnPosY, bimg);
		return 0;
	}
	
	/**
	 * Same width check and result codes as the plain overload, with the given typeface and bold
	 * setting.
	 */
	public int printAndroidFont(int prnPosX, int prnPosY, Typeface typeface, boolean isBold, String szPrintData, int paperWidth, int fontSize) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, isBold, false, false, szPrintData, paperWidth, fontSize);
		img = loader.getByteArray(croppedBmp);

		if(mConverter.getByteWidth(img.length) * 8 > paperWidth) {
			return -1;
		}
		
		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, prnPosX, prnPosY, bimg);
		return 0;
	}
	
	public int printAndroidFont(int prnPosX, int prnPosY, Typeface typeface, boolean isBold, boolean isItalic, String szPrintData, int paperWidth, int fontSize) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, isBold, isItalic, false, szPrintData, paperWidth, fontSize);
		img = loader.getByteArray(croppedBmp);

		if(mConverter.getByteWidth(img.length) * 8 > paperWidth) {
			return -1;
		}
		
		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, prnPosX, prnPosY, bimg);
		return 0;
	}
	
	public int printAndroidFont(int prnPosX, int prnPosY, Typeface typeface, boolean isBold, boolean isItalic, boolean isUnderline, String szPrintData, int paperWidth, int fontSize) throws IOException {
		Bitmap croppedBmp = null;
		int[][] img = null;
		
		ImageLoader loader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();
		
		croppedBmp = DravalorDrawText(typeface, isBold, isItalic, isUnderline, szPrintData, paperWidth, fontSize);
		img = loader.getByteArray(croppedBmp);

		if(mConverter.getByteWidth(img.length) * 8 > paperWidth) {
			return -1;
		}
		
		byte[] bimg = mConverter.convertBitImageEPL(img, loader.getThresHoldValue());			

		printGraphicC(mConverter.getByteWidth(img.length), img[0].length, prnPosX, prnPosY, bimg);
		return 0;
	}
	
    /**
     * Queues a query, waits 100 ms, then reads up to 256 bytes. Returns 1 or 2 by which marker
     * text the reply contains, checked in that order, 0 when neither matches, and -1 for no reply
     * or any exception.
     */
    public int getModel() {
       	byte[] szRep = new byte[256];
    	
    	requestQueue.addRequest(new byte[] {});
		int re_value = 0;
		
		try {
			Thread.sleep(100);
			
			int iLen = readByteData(szRep);
			if(iLen>0)
			{
				// new String without a charset decodes with the platform default.
				String strModel = new String(szRep, 0, iLen);
				if(strModel.indexOf("")!=-1)
					re_value = 1;
				else if(strModel.indexOf("")!=-1)
					re_value = 2;
			}
			else
			{
				re_value = -1;
			}
		}
		catch (Exception e) {
			re_value = -1;
		}
		
		return re_value;
    }
	
	/**
	 * Queues a query, waits 100 ms and returns the first four reply bytes as one little-endian
	 * int; -10 when only 1 to 3 bytes arrive, -1 for no reply or an exception.
	 */
	public int getStatus() {
		byte[] szRep 		= new byte[256];
		
		requestQueue.addRequest(new byte[] {});
		try {
			Thread.sleep(100);
			
			int status = 0;
			int iLen = readByteData(szRep);
			if (iLen >= 4) {
				// Each byte is masked after shifting because Java bytes are signed: 0xF0 in
				// szRep[0] would otherwise sign-extend to 0xFFFFFFF0. Example: bytes 0x12, 0x34,
				// 0x00, 0x00 give 0x3412.
				status = (szRep[3] << 24 ) & 0xFF000000 |
						 (szRep[2] << 16)  & 0x00FF0000 |
						 (szRep[1] << 8 )  & 0x0000FF00 |
						 (szRep[0]) & 0x000000FF ;
				return status;
			} else if (iLen > 0) {
				return -10;
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		} 
	}
	

	/**
	 * Reads one reply without waiting first; returns -2 when bit 0x08 of the third byte is set, 0
	 * otherwise, and -1 on no reply or an exception.
	 */
	public int CheckBufferFull() {
		int re_value = 0;
		
		byte[] status = new byte[4];
		
		requestQueue.addRequest(new byte[] {});
		
		try {
			int rv;
			
			rv=this.readByteData(status);
			
			if (rv > 0) {
				if ((status[2] & 0x08) == 0x08) {
					re_value = -2;
				}
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}
		
		return re_value;
	}
	
	/**
	 * Returns a bit set built from the reply: first-byte bits 0x01, 0x02, 0x04, 0x08 and 0x10 give
	 * 4, 2, 16, 32 and 1, and second-byte bits 0x01, 0x02 or 0x20 give 8. Example: first byte 0x03
	 * with second byte 0x00 gives 6. -1 means no reply or an exception.
	 */
	public int printerCheck(){
		int re_value = 0;
		
		byte[] status = new byte[4];
		byte[] checkCMD = {};
		Thread tThread = null;
		int timeout = 5000;
		
	    requestQueue.addRequest(checkCMD);

	    try {
			int rv; 
			
            // Without a connection, a TimeOutChecker thread with a 5000 ms limit runs during the
            // read and is interrupted once the read returns.
            if(connection == null) {
    			tThread = new Thread(new TimeOutChecker(checkCMD, timeout));
    			tThread.start();			
            }
			rv = this.readByteData(status);

            if(tThread != null && tThread.isAlive()) {
        		tThread.interrupt();
            }
            
			if (rv > 0) {
				// After multiple copies, polls every 100 ms while the third byte has bit 0x02 or
				// 0x01; it stops with 0 once both clear, or as soon as an error bit appears.
				if (nEndPage > 1) {
					while(true) {
						requestQueue.addRequest(checkCMD);
						rv = this.readByteData(status);
						
						if (rv > 0) {
							if (((status[2] & 0x02) == 0x02) || ((status[2] & 0x01) == 0x01))	{
								if (((int) (status[0] & 0xFF)) == 0x00)
									re_value |= 0;
								if ((status[0] & 0x01) == 0x01)
									re_value |= 4;
								if ((status[0] & 0x02) == 0x02)
									re_value |= 2;
								if ((status[0] & 0x04) == 0x04)
									re_value |= 16;
								if ((status[0] & 0x08) == 0x08)
									re_value |= 32;
								if ((status[0] & 0x10) == 0x10)
									re_value |= 1;
								if (((status[1] & 0x01) == 0x01) || ((status[1] & 0x02) == 0x02) || ((status[1] & 0x20) == 0x20))
									re_value |= 8;
								// re_value can only be nonzero here after an error bit was seen,
								// so a new pass never mixes in an earlier reading.
								if (re_value != 0) break;
							} else break;
						} else {
							return -1;
						}
						
						Thread.sleep(100);
					}
				} else {
					if (((int) (status[0] & 0xFF)) == 0x00)
						re_value |= 0;
					if ((status[0] & 0x01) == 0x01)
						re_value |= 4;
					if ((status[0] & 0x02) == 0x02)
						re_value |= 2;
					if ((status[0] & 0x04) == 0x04)
						re_value |= 16;
					if ((status[0] & 0x08) == 0x08)
						re_value |= 32;
					if ((status[0] & 0x10) == 0x10)
						re_value |= 1;
					if (((status[1] & 0x01) == 0x01) || ((status[1] & 0x02) == 0x02) || ((status[1] & 0x20) == 0x20))
						re_value |= 8;
				}
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}
		
		return re_value;
	}
	
	/**
	 * Only appends to the buffer; the token goes out with the next command that queues the buffer,
	 * and is lost if printQRCode, printDataMatrix or printPDF417 clears the buffer first.
	 */
	public void paperCut(boolean enable) {
		if (enable) {
			addTokenLast("");
		}
		else {
			addTokenLast("");
		}
	}

	/**
	 * Queues a fixed request directly; nothing is read back.
	 */
	public void asbEnable()
	{
		requestQueue.addRequest(new byte[] {});
	}
}
