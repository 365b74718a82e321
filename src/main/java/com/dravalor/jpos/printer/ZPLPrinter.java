package com.dravalor.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.Layout;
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

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class ZPLPrinter 
{
	// Basic function related to printer	
	private static final int BITMAP_MAX = 8200;
	
	private static final String defaultCharset = "ISO-8859-1";	
	
	RequestQueue		requestQueue;
	protected boolean		startXA = false;
	private int blockingTimeout = 5000;
	private int absX,absY;
	
	private int 	statusVal;
	private PdfRenderer renderer = null;
	private ParcelFileDescriptor pdf;
	private Bitmap bitmap_resized; 
		
	private String hexData;
    
	private String charset;
    private DeviceConnection connection;
    private SpeedJNI speedjni;
	
    private int readByteData(byte[] data) throws IOException, InterruptedException {
    	int iLen = 0;
    	if( connection == null ){
        	BlockingReadStatus readStatus = new BlockingReadStatus(blockingTimeout);
        	iLen = readStatus.readData(data);
    	}
    	else {
    		if( connection instanceof WiFiPortConnection ){
    			iLen = connection.readData(data);
    		}
    		else if( connection instanceof USBPortConnection){
    			connection.setDevTimeout(blockingTimeout);
    			iLen= connection.readData(data);
    		}
    		else
    			iLen = -1;
    	}	
    	
    	return iLen;    	
    }
    
	/**
	 * <p>Prepare toolkit for printing on ZPL printer.</p>
	 * <p>If you don't want to check printer status, this method is recommended to use.</p> 
	 * @param charSet character set for printing defaulted ISO-8859-1
	 */
	public ZPLPrinter(String charSet){
		this.charset = charSet;
    	this.requestQueue = RequestQueue.getInstance();		
    }
	
	/**
	 * <p>Prepare toolkit for printing on ZPL printer.</p>
	 * @param charSet character set for printing defaulted ISO-8859-1
	 * @param con connected DeviceConnection
	 */
	public ZPLPrinter(String charSet, DeviceConnection con){
		this.charset = charSet;
		this.requestQueue = con.getQueue();
		this.connection = con;
    }
	
	/**
	 * <p>Prepare toolkit for printing on ZPL printer.</p>
	 * <p>If you don't want to check printer status, this method is recommended to use.</p> 
	 */
	public ZPLPrinter(){    	
    	this(defaultCharset);
    }
	
	/**
	 * <p>Prepare toolkit for printing on ZPL printer.</p>
	 * @param con connected DeviceConnection
	 */
	public ZPLPrinter(DeviceConnection con){
		this(defaultCharset, con);    	
    }

	/**
	 * <p>Change the character set for language printing.</p>
	 * @param charSet character set to set
	 */
	public void setCharSet(String charSet) {
		charset = charSet;
	}

	/**
	 * <p>Set character set by code page.</p>
	 * @param iCharSet code page value in decimal number
	 * @return negative value for failure
	 */
	public int setCharacterSet(int iCharSet) {
		int iReturn = 0;
		switch(iCharSet)
		{
		case 866:
			setCharSet("");
			break;
		case 437:
			setCharSet("");
			break;
		case 850:
			setCharSet("");
			break;
		case 852:
			setCharSet("");
			break;
		case 857:
			setCharSet("");
			break;
		case 860:
			setCharSet("");
			break;
		case 863:
			setCharSet("");
			break;
		case 864:
			setCharSet("");
			break;
		case 865:
			setCharSet("");
			break;
		case 1252:
			setCharSet("");
			break;
		case 88591:
			setCharSet("ISO-8859-1");
			break;
		case 88599:
			setCharSet("ISO-8859-9");
			break;
		case 1251:
			setCharSet("");
			break;
		case 1253:
			setCharSet("");
			break;
		case 88597:
			setCharSet("ISO-8859-7");
			break;
		case 1256:
			setCharSet("");
			break;
		case 1257:
			setCharSet("");
			break;
		case 932:
			setCharSet("Shift_JIS");
			break;
		case 936:
			setCharSet("");
			break;
		case 88592:
			setCharSet("ISO-8859-2");
			break;
		case 1250:
			setCharSet("");
			break;
		case 1254:
			setCharSet("");
			break;
		case 950:
			setCharSet("");
			break;
		case 1258:
			setCharSet("");
			break;
		case 737:
			setCharSet("");
			break;
		case 858:
			setCharSet("");
			break;
		case 949:
			setCharSet("");
			break;
		default:
			iReturn = -1;
			break;
		}
		
		return iReturn;
	}
		
	/**
	 * <p>Select an international font</p>
	 * @param internationalFont value for international font
	 */
	public void setInternationalFont(int internationalFont) {		
		String strPrintCMD = "" + internationalFont;
		if( !startXA ){			
			requestQueue.addRequest("".getBytes());
			startXA = true;
		}

		requestQueue.addRequest(strPrintCMD.getBytes());
		
		if( !startXA )
			requestQueue.addRequest("".getBytes());
	}
	
	/**
	 * <p>get printer status(ZPLConst.CMD_STATUSRETURN), model information(ZPLConst.CMD_HILSTATUS),..</p>
	 * <p>This is synchronized communication between printer and PDA.</p>
	 * @param ucToPrinter		pointer data cmd to printer
	 * @param wLength			Length of ucToPrinter
	 * @param ucFromResponse	pointer of buffer to store response data from printer
	 * @return					length of ucFromResponse
	 */
	public int getPrinterInfo(byte[] ucToPrinter, int wLength, byte[] ucFromResponse)
	{
		byte[] ucResponse = new byte[256];
		byte[] ucToPrinterBuffer = null;

	 	if (wLength == 0)
		{
			ucToPrinterBuffer = new byte[ucToPrinter.length];
			System.arraycopy(ucToPrinter, 0, ucToPrinterBuffer, 0, ucToPrinter.length);
		}
		else
		{
			ucToPrinterBuffer = new byte[wLength];
			System.arraycopy(ucToPrinter, 0, ucToPrinterBuffer, 0, wLength);
		}

		Thread tThread = null;				
		requestQueue.addRequest(ucToPrinterBuffer, false);
		int readsize;
		
		try {
			Thread.sleep(200);
			if( connection == null ){
		    	tThread = new Thread(new TimeOutChecker(ucToPrinterBuffer, blockingTimeout));
		    	tThread.start();
			}

	    	readsize = readByteData(ucResponse);
	    	
	    	if( (tThread != null) && (tThread.isAlive()) ){
				tThread.interrupt();
			}
		} catch (Exception e) {
			return -1;
		}		
    	
		if (readsize < 0)
		{
			readsize = 0;
		} else if (readsize >= 1)
		{
			for (int usiLen = 0; usiLen < readsize; usiLen ++)
			{
				ucFromResponse[usiLen] = ucResponse[usiLen];
			}
		} else
		{
			readsize = 0;
		}
		
		return readsize;
	}
	
	/**
	 * <p>Get printer status(ZPLConst.CMD_STATUS) data with out response</p>
	 * <p>This is asynchronous communication between printer and PDA.</p>
	 * @param ucToPrinter		pointer data cmd to printer
	 * @param wLength			Length of ucToPrinter
	 * @return					0
	 */
	public int setPrinterInfo(byte[] ucToPrinter, int wLength)
	{
		byte[] ucToPrinterBuffer = null;

		if (wLength == 0)
		{
			ucToPrinterBuffer = new byte[ucToPrinter.length];
			System.arraycopy(ucToPrinter, 0, ucToPrinterBuffer, 0, ucToPrinter.length);
		}
		else
		{
			ucToPrinterBuffer = new byte[wLength];
			System.arraycopy(ucToPrinter, 0, ucToPrinterBuffer, 0, wLength);
		}

	
		requestQueue.addRequest(ucToPrinterBuffer, false);
		
		return 0;
	}
	
	/**
	 * <p>Instruction that initiates label format</p>
	 * <p>CMD_START_PAGE</p>
	 */
	public void startPage() {
		if( !startXA ){
			String strPrintCMD = "";
			requestQueue.addRequest(strPrintCMD.getBytes());
			startXA = true;
		}
	}
	
	/**
	 * <p>Instruction that ends label format</p>
	 * <p>CMD_END_PAGE</p>
	 * @param quantity quantity for printing
	 */
	public void endPage(int quantity) {
		endPage(quantity, 0, 0, "");
	}
	
	/**
	 * <p>Instruction that ends label format</p>
	 * <p>CMD_END_PAGE</p>
	 * @param q quantity for printing
	 * @param p pause count value
	 * @param r replicates value for printing
	 * @param o mirror image value
	 */
	public void endPage(int q, int p, int r, String o) {
		if( startXA ){
			String strPrintCMD = "" + q + "," + p + "," + r + "," + o;
			String strPrintCMD_2 = "";
			requestQueue.addRequest(strPrintCMD.getBytes());
			requestQueue.addRequest(strPrintCMD_2.getBytes());
			
			startXA = false;
		}
	}
	
	/**
	 * <p>Instruction that sets the print speed of a label</p>
	 * <p>CMD_SPEED</p>
	 * @param speed_type printing speed
	 */
	public void setSpeed(String speed_type) {
		String strPrintCMD = "" + speed_type;
		if( !startXA ){
			requestQueue.addRequest("".getBytes());
			startXA = true;
		}

		requestQueue.addRequest(strPrintCMD.getBytes());
		
		if( !startXA )
			requestQueue.addRequest("".getBytes());
	}
	
	/**
	 * <p>Instruction that sets the darkness of a label</p>
	 * <p>CMD_PRINT_DARKNESS</p>
	 * @param darkness darkness value
	 */
	public void setDarkness(String darkness) {		
		String strPrintCMD = "" + darkness;
		if( !startXA ){
			requestQueue.addRequest("".getBytes());
			startXA = true;
		}

		requestQueue.addRequest(strPrintCMD.getBytes());
		
		if( !startXA )
			requestQueue.addRequest("".getBytes());
	}
		
	/**
	 * <p>Instruction that initializes printer.</p>
	 * <p>CMD_PRINT_SETUP</p>
	 */
	public void setupPrinter(char praspect, char mTrack, int width, int height) {
		String pr = "" + praspect;
        String st = "" + mTrack;
        String lstr = "" + width;
        String bstr = "" + height;
		String strPrintCMD = pr+st+lstr+bstr;		
		requestQueue.addRequest(strPrintCMD.getBytes());
	}
	
	/**
     * <p>Print a text using internal font</p>
     * <p>CMD_FIELD_ORIGIN, CMD_PRINT_A, CMD_PRINT_FDFS</p>
     * @param DeviceFont         A, B, C, D, E, F, G, H, 0
     * A: OCR-A B: OCR-B C~H: bitmap font using different languageSets ,Numeric
     * @param Orientation     0, 1, 2, 3
     * 0 (Normal), 1 (Rotate 90), 2 (Rotate 180), 3 (Rotate 270)
     * @param Magnification_height	standard ratio rheight 1-10
     * @param Magnification_width	standard ratio wheight 2-10
     * @param x 	x coordinate
     * @param y 	y coordinate
     * @param TxtData	print text
     * @param format				field format
     * @param increment				increment value
     */
    public void printTextFormat (char DeviceFont, char Orientation, int Magnification_height, int Magnification_width, 
    								int x, int y, String TxtData, String format, String increment) throws UnsupportedEncodingException
    {    
    	boolean bCheck = false;
		String FO = "" + x + "," + y;		
		String A  = "";
       	String FDFS = "";
    	String BITMAP_FONT="";
    	String LABEL_FONT="";
        
        switch (DeviceFont)
        {
        case 'a':
        	DeviceFont = 'k';
        	LABEL_FONT="9";
        	break;
        case 'b':
        	DeviceFont = '#';
        	LABEL_FONT="9";
        	break;
        case 'c':
        	DeviceFont = '#';
        	LABEL_FONT="8";
        	break;
        case 'W':
        	DeviceFont = '@';
        	BITMAP_FONT=",HAN_BITMAP";
        	break;	
        case 'X':
        	DeviceFont = '@';
        	BITMAP_FONT=",SJIS_BITMAP";
        	break;
        case 'Y':
        	DeviceFont = '@';
        	BITMAP_FONT=",GB2312_BITMAP";
        	break;
        case 'Z':
        	DeviceFont = '@';
        	BITMAP_FONT=",BIG5_BITMAP";
        	break;
        }

	    	
    	//Determines if the print command contains string within the tilde tag
  	    //In case of the string to print has a tilde, we access the string after parsing. You can refer to hexstring
        
    	if(TxtData.indexOf("~") != -1 || TxtData.indexOf("^") != -1)
    	{
    	    String temp = String.format("", TxtData);
    		if(TxtData.indexOf("_") != -1)
    			temp = TxtData.replace("_", "");
    		
    		bCheck = true;
    		TxtData = temp.replace("~", "").replace("^", "");
    	}
    	
    	A = "" + DeviceFont +""+ LABEL_FONT +""+ Orientation +","+ Magnification_height +","+ Magnification_width + BITMAP_FONT;        	

    	FDFS = "" + TxtData;
    	
    	if(format != null && increment != null)
    		FDFS = FDFS + "" + format + "," + increment;
    	
    	FDFS = FDFS + "";
    	
    	if(bCheck)
    		setHexadecimalMode();
    	
        requestQueue.addRequest(FO.getBytes(charset));
        requestQueue.addRequest(A.getBytes(charset));
        requestQueue.addRequest(FDFS.getBytes(charset));
    }   
    
    /**
     * <p>Print a text using internal font</p>
     * <p>CMD_FIELD_ORIGIN, CMD_PRINT_A, CMD_PRINT_FDFS</p>
     * @param DeviceFont         A, B, C, D, E, F, G, H, 0
     * A: OCR-A B: OCR-B C~H: bitmap font using different languageSets ,Numeric
     * @param Orientation     0, 1, 2, 3
     * 0 (Normal), 1 (Rotate 90), 2 (Rotate 180), 3 (Rotate 270)
     * @param Magnification_height	standard ratio rheight 1-10
     * @param Magnification_width	standard ratio wheight 2-10
     * @param x 	x coordinate
     * @param y 	y coordinate
     * @param TxtData	print text  	
     */
    public void printText (char DeviceFont, char Orientation, int Magnification_height, int Magnification_width, 
			int x, int y, String TxtData) throws UnsupportedEncodingException
    {    
    	printTextFormat(DeviceFont, Orientation, Magnification_height, Magnification_width, x, y, TxtData, null, null);
    }
    
	/**
	 * <p>initialize the barcode field</p>
	 * <p>CMD_BARCODE_FIELD_DEFAULT</p>
	 * @param 	fieldData input barcode field data
	 */
	public void setBarcodeField(ArrayList<String> fieldData)
    {
		StringBuffer sb = new StringBuffer("");
		if(fieldData == null) return;
		
		Iterator<String> iter = fieldData.iterator();
		if(!iter.hasNext()) return;
		
		sb.append(iter.next());
		while(iter.hasNext()){
			sb.append(',');
			sb.append(iter.next());			
		}
		
        requestQueue.addRequest(sb.toString().getBytes());
    }

    
	/**
	 * <p>Print barcode.</p>
	 * <p>CMD_BARCODE_FIELD_ORIGIN, CMD_BARCODE_FIELD_DEFAULT, CMD_BARCODE_FIELD_DATA</p>
	 * @param barcodeType type of barcode	 
	 * @param fieldData barcode field data	
	 * @param x 		x position
	 * @param y 		y position
	 * @param Data 		data for barcode
	 */
	public void printBarcode(String	 barcodeType, ArrayList<String> fieldData, int x,
			int y, String Data) throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer();
		
		sb.append("" + x + "," +
				y);				
		sb.append(barcodeType);				
		if(fieldData != null){
			Iterator<String> iter = fieldData.iterator();				
			if(!iter.hasNext()) return;
			
			sb.append(iter.next());
			while(iter.hasNext()){
				sb.append(',');
				sb.append(iter.next());
			}
		}

		sb.append("");
		sb.append(Data);
		sb.append("");
		
		requestQueue.addRequest(sb.toString().getBytes(charset));
	}
	
	/**
	 * <p>Print Bit Image.</p>	 
	 * <p>CMD_GRAPHIC_FIELD, CMD_GRAPHIC_ORG</p>
	 * @param filename	Bit Image file name
	 * @param x	x coordinate	 
	 * @param y	y coordinate
	 */
	public void printImage (String filename, int x, int y) throws IOException 
	{    	
		String fo = "" + x + "," + y;
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	converter = new MobileImageConverter();
		int[][] tpix = imageLoader.imageLoad(filename);
		int width = tpix.length * tpix[0].length / 8;
		int b = converter.getByteWidth(tpix.length);
		byte img[] =  converter.convertBitImage(tpix, imageLoader.getThresHoldValue());
		int total = img.length;
		String gf = "" + total + "," + total + "," + b + ",";
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(img);        
    }

	/**
	 * <p>Print Bit Image.</p>	 
	 * <p>CMD_GRAPHIC_FIELD, CMD_GRAPHIC_ORG</p>
	 * @param bitmap	Bit map for printing
	 * @param x	x coordinate	 
	 * @param y	y coordinate
	 */
	public void printImage (Bitmap bitmap, int x, int y) throws IOException 
	{    
		String fo = "" + x + "," + y;
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		int [][]img			= imageLoader.getByteArray(bitmap);
		int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		byte []bimg			= mConverter.convertBitImage(img, imageLoader.getThresHoldValue());
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
	}
	
	/**
	 * <p>Print Bit Image.</p>	 
	 * <p>CMD_COMPRESSION_FIELD, CMD_GRAPHIC_ORG</p>
	 * @param bitmap	bitmap
	 * @param x	x coordinate	 
	 * @param y	y coordinate
	 * @param Compress 	0 : No zip type (same as printImage()). , 1 : zip type (same as printImage(image,x,y,1))
	 */
	public void printImage (Bitmap bitmap, int x, int y, int Compress) throws IOException {
		if(Compress == 0)		
			printImage(bitmap, x, y);
		else if(Compress == 1)
			printCompressImage(bitmap, x, y);
	}

	/**
	 * <p>Print Bit Image.</p>
	 * <p>CMD_COMPRESSION_FIELD, CMD_GRAPHIC_ORG</p>
	 * @param filename	file for printing
	 * @param x	x coordinate	 
	 * @param y	y coordinate
	 * @param Compress 0 : No zip type (same as printImage()). , 1 : zip type (same as printImage(image,x,y,1))
	 */
	public void printImage (String filename, int x, int y, int Compress) throws IOException {
		if(Compress == 0)		
			printImage(filename, x, y);
		else if(Compress == 1)
			printCompressImage(filename, x, y);
	}
	
	private void printCompressImage (String filename, int x, int y) throws IOException{
		String fo = "" + x + "," + y;
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	converter = new MobileImageConverter();
		int[][] tpix = imageLoader.imageLoad(filename);
		int width = tpix.length * tpix[0].length / 8;
		int b = converter.getByteWidth(tpix.length);
		byte img[] =  converter.convertBitImage(tpix, imageLoader.getThresHoldValue());
		int total = img.length;
		
		if(speedjni == null)
			speedjni = new SpeedJNI();
		
    	int cl = speedjni.CheckLength(img, img.length);
    	byte arrayOfByte2[] = new byte[cl];    	
    	speedjni.CopyLength(arrayOfByte2, cl);
    	speedjni.ClearLength();
		// compressed size first, then the uncompressed size
		String gf = "" + cl + "," + total + "," + b + ",";
                
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(arrayOfByte2);
    }
	
	private void printCompressImage (Bitmap bitmap, int x, int y) throws IOException{
		String fo = "" + x + "," + y;
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	converter = new MobileImageConverter();
		int[][] tpix = imageLoader.getByteArray(bitmap);
		int width = tpix.length * tpix[0].length / 8;
		int b = converter.getByteWidth(tpix.length);
		byte img[] =  converter.convertBitImage(tpix, imageLoader.getThresHoldValue());
		int total = img.length;
		
		if(speedjni == null)
			speedjni = new SpeedJNI();
		
    	int cl = speedjni.CheckLength(img, img.length);
    	byte arrayOfByte2[] = new byte[cl];    	
    	speedjni.CopyLength(arrayOfByte2, cl);
    	speedjni.ClearLength();
		// compressed size first, then the uncompressed size
		String gf = "" + cl + "," + total + "," + b + ",";
                
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(arrayOfByte2);
    }
	
	/**
	 * <p>Print PDF file.</p>
	 * <p>CMD_GRAPHIC_FIELD</p>
	 * @param filename file name
	 * @param x 		x coordinate
	 * @param y 		y coordinate
	 * @param width 	width for printing
	 * @param compress compression type
	 */
	public void printPDFFile(String filename, int x, int y, int width, int compress) throws IOException {
		File f = new File(filename);
		Bitmap bitmap = null;
	    if(f.exists()) {
	    	pdf = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
	    	renderer = new PdfRenderer(pdf);
	    	int nPaperCount = renderer.getPageCount();
	    	for(int i=0; i<nPaperCount; i++) {
	    		PdfRenderer.Page page = renderer.openPage(i);
		    		
	    		int bitmap_width = page.getWidth()*6;
	    		int bitmap_height = page.getHeight()*6;
	    		if(bitmap_height > BITMAP_MAX) {
    				bitmap_width = (int) ((double)BITMAP_MAX/bitmap_height*bitmap_width);
    				bitmap_height = BITMAP_MAX;
    			}
	    		if(bitmap_width > BITMAP_MAX) {
    				bitmap_height = (int) ((double)BITMAP_MAX/bitmap_width*bitmap_height);
    				bitmap_width = BITMAP_MAX;
    			}
		    		
	    		if(bitmap != null)
	    			bitmap.recycle();
	    		if(bitmap_resized != null)
	    			bitmap_resized.recycle();
		    				    			
	    		bitmap = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888);
	    	    bitmap.eraseColor(Color.WHITE);
	    	    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
		        		        
		        if(width == 0)
		        	width = page.getWidth();

		        ResizeImage(bitmap, width);
	        	switch(nPaperCount) {
	        	case 1:
        			printImage(bitmap_resized, x, y, compress);
	        		break;
	        	default:	        		
	        		if(i == 0) {
	        			printImage(bitmap_resized, x, y, compress);
	        			endPage(1);
	        		}
	        		else if(i == (nPaperCount-1)) {
	        			startPage();
	        			printImage(bitmap_resized, x, y, compress);
	        		}
	        		else {
	        			startPage();
	        			printImage(bitmap_resized, x, y, compress);
	        			endPage(1);
	        		}
			        break;
	        	}
	    	        
		        page.close();
	    	}		        
	    	renderer.close();
		    	
	    	if(bitmap != null)
	    		bitmap.recycle();	
	    	if(bitmap_resized != null)
	    		bitmap_resized.recycle();
	    }	    
	}

	/**
	 * <p>Print PDF file.</p>
	 * <p>CMD_GRAPHIC_FIELD</p>
	 * @param file file name
	 * @param x 		x coordinate
	 * @param y 		y coordinate
	 * @param width 	width for printing
	 * @param compress compression type
	 */
	public void printPDFFile(File file, int x, int y, int width, int compress) throws IOException {
		Bitmap bitmap = null;
	    if(file.exists()) {
	    	pdf = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	    	renderer = new PdfRenderer(pdf);
	    	int nPaperCount = renderer.getPageCount();
	    	for(int i=0; i<nPaperCount; i++) {
	    		PdfRenderer.Page page = renderer.openPage(i);
		    		
	    		int bitmap_width = page.getWidth()*6;
	    		int bitmap_height = page.getHeight()*6;
	    		if(bitmap_height > BITMAP_MAX) {
    				bitmap_width = (int) ((double)BITMAP_MAX/bitmap_height*bitmap_width);
    				bitmap_height = BITMAP_MAX;
    			}
	    		if(bitmap_width > BITMAP_MAX) {
    				bitmap_height = (int) ((double)BITMAP_MAX/bitmap_width*bitmap_height);
    				bitmap_width = BITMAP_MAX;
    			}
		    		
	    		if(bitmap != null)
	    			bitmap.recycle();
	    		if(bitmap_resized != null)
	    			bitmap_resized.recycle();
		    				    			
	    		bitmap = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888);
	    	    bitmap.eraseColor(Color.WHITE);
	    	    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
		        		        
		        if(width == 0)
		        	width = page.getWidth();

		        ResizeImage(bitmap, width);
	        	switch(nPaperCount) {
	        	case 1:
        			printImage(bitmap_resized, x, y, compress);
	        		break;
	        	default:	        		
	        		if(i == 0) {
	        			printImage(bitmap_resized, x, y, compress);
	        			endPage(1);
	        		}
	        		else if(i == (nPaperCount-1)) {
	        			startPage();
	        			printImage(bitmap_resized, x, y, compress);
	        		}
	        		else {
	        			startPage();
	        			printImage(bitmap_resized, x, y, compress);
	        			endPage(1);
	        		}
			        break;
	        	}
	    	        
		        page.close();
	    	}		        
	    	renderer.close();
		    	
	    	if(bitmap != null)
	    		bitmap.recycle();	
	    	if(bitmap_resized != null)
	    		bitmap_resized.recycle();
	    }
	}

	
	/**
	 * <p>method for resize the image</p>
	 * @param bitmap	bitmap to set			
	 * @param paper_size	paper size
	 */
	public void ResizeImage(Bitmap bitmap, int paper_size) {
		int bitmap_width = bitmap.getWidth();
		int bitmap_height = bitmap.getHeight();
		
		bitmap_resized = Bitmap.createScaledBitmap(bitmap, (paper_size), (int)(((double)paper_size/bitmap_width)*bitmap_height), true);
	}
	
	private Bitmap DravalorDrawText(String strText, int printWidth, int FontSize, int nAlignType){		
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);		
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(FontSize);
		
		StaticLayout mTextLayout = null;
		switch(nAlignType){
		case 0: // Align_Normal 
			mTextLayout = new StaticLayout(strText, textPaint, printWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			break;
		case 1: // Align_Center
			mTextLayout = new StaticLayout(strText, textPaint, printWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			break;
		case 2: // Align_Opposite
			mTextLayout = new StaticLayout(strText, textPaint, printWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
			break;
		default:
			break;
		}
		
		Bitmap b = Bitmap.createBitmap(printWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
 
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);

		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();
		
		return b;
	}
	
	private Bitmap DravalorDrawText(Typeface tf, String strText, int printWidth, int FontSize, int nAlignType){
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);		
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(tf != null)
			textPaint.setTypeface(tf);
		textPaint.setTextSize(FontSize);
				
		StaticLayout mTextLayout = null;
		switch(nAlignType){
		case 0: // Align_Normal 
			mTextLayout = new StaticLayout(strText, textPaint, printWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			break;
		case 1: // Align_Center
			mTextLayout = new StaticLayout(strText, textPaint, printWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			break;
		case 2: // Align_Opposite
			mTextLayout = new StaticLayout(strText, textPaint, printWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
			break;
		default:
			break;
		}
		
		Bitmap b = Bitmap.createBitmap(printWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
 
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);

		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();
		
		return b;
	}
	
	private Bitmap DravalorDrawText(Typeface tf, boolean isBold, boolean isItalic, boolean isUnderline, String strText, int printWidth, int FontSize, int nAlignType){
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);		
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(tf != null)
			textPaint.setTypeface(tf);
		textPaint.setFakeBoldText(isBold);
	   	if(isItalic)
    		textPaint.setTextSkewX(-0.25f);	   	
    	else
    		textPaint.setTextSkewX(0);
    	textPaint.setUnderlineText(isUnderline);
		textPaint.setTextSize(FontSize);
		
	    StaticLayout mTextLayout = null;
		switch(nAlignType){
		case 0: // Align_Normal 
			mTextLayout = new StaticLayout(strText,textPaint, printWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			break;
		case 1: // Align_Center
			mTextLayout = new StaticLayout(strText,textPaint, printWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
			break;
		case 2: // Align_Opposite
			mTextLayout = new StaticLayout(strText,textPaint, printWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
			break;
		default:
			break;
		}
		
		
		Bitmap b = Bitmap.createBitmap(printWidth, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
 
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);

		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();
		
		return b;
	}
		
	/**
	 * <p>Set initial X,Y position on label to print</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_PRINT_A</p>
	 * @param xPOS		x position on label
     * @param yPOS		y position on label
	 */
	public void setAndroidXY(int xPOS, int yPOS)
	{
		absX = xPOS;
		absY = yPOS;		
	}		
	
	/**
	 * <p>print Android font</p>
	 * @param strText	string to print
	 * @param printWidth	print width
	 * @param FontSize	font size
     * @param horizontalAlignment	alignment: 0(normal) 1(center) 2(opposite)	
	 */
	public void printAndroidFont(String strText, int printWidth, int FontSize, int horizontalAlignment) throws IOException
	{		
		Bitmap croppedBmp;
		croppedBmp = DravalorDrawText(strText, printWidth, FontSize, horizontalAlignment);
				
        String fo = "" + absX +","+ absY;
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
				
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);       
	}

	/**
	 * <p>print Android font</p>
	 * @param tf typeface
	 * @param strText	string to print
	 * @param printWidth	print width
	 * @param FontSize	font size
     * @param horizontalAlignment	alignment: 0(normal) 1(center) 2(opposite)	
	 */
	public void printAndroidFont(Typeface tf, String strText, int printWidth, int FontSize, int horizontalAlignment) throws IOException
	{
		Bitmap croppedBmp;
			
		croppedBmp = DravalorDrawText(tf, strText, printWidth, FontSize, horizontalAlignment);
        
		String fo = "" + absX +","+ absY;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
				
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
	}
	
	/**
	 * <p>print Android font</p>
	 * @param tf typeface
	 * @param isBold bold is true
	 * @param strText	string to print
	 * @param printWidth	print width
	 * @param FontSize	font size
     * @param horizontalAlignment	alignment: 0(normal) 1(center) 2(opposite)	
	 */
	public void printAndroidFont(Typeface tf, boolean isBold, String strText, int printWidth, int FontSize, int horizontalAlignment) throws IOException
	{
		Bitmap croppedBmp;
			
		croppedBmp = DravalorDrawText(tf, isBold, false, false, strText, printWidth, FontSize, horizontalAlignment);
        
		String fo = "" + absX +","+ absY;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
				
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
	}

	/**
	 * <p>print Android font</p>
	 * @param tf typeface
	 * @param isBold bold is true
	 * @param isItalic italic is true
	 * @param strText	string to print
	 * @param printWidth	print width
	 * @param FontSize	font size
     * @param horizontalAlignment	alignment: 0(normal) 1(center) 2(opposite)	
	 */
	public void printAndroidFont(Typeface tf, boolean isBold, boolean isItalic, String strText, int printWidth, int FontSize, int horizontalAlignment) throws IOException
	{
		Bitmap croppedBmp;
			
		croppedBmp = DravalorDrawText(tf, isBold, isItalic, false, strText, printWidth, FontSize, horizontalAlignment);
        
		String fo = "" + absX +","+ absY;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
				
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
	}

	/**
	 * <p>print Android font</p>
	 * @param tf typeface
	 * @param isBold bold is true
	 * @param isItalic italic is true
	 * @param isUnderline underline is true
	 * @param strText	string to print
	 * @param printWidth	print width
	 * @param FontSize	font size
     * @param horizontalAlignment	alignment: 0(normal) 1(center) 2(opposite)	
	 */
	public void printAndroidFont(Typeface tf, boolean isBold, boolean isItalic, boolean isUnderline, String strText, int printWidth, int FontSize, int horizontalAlignment) throws IOException
	{
		Bitmap croppedBmp;
			
		croppedBmp = DravalorDrawText(tf, isBold, isItalic, isUnderline, strText, printWidth, FontSize, horizontalAlignment);
        
		String fo = "" + absX +","+ absY;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
				
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
	}
	
	private Bitmap DravalorDrawText(String strText, int printWidth, int FontSize){
		
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);		
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(FontSize);
		
		// round the text width up to a multiple of 8 dots
		float fSize = textPaint.measureText(strText);
		int nSize = (int)(fSize / 8);		
		int nSize1 = (int)Math.ceil(fSize % 8);
		if(nSize1 > 0)
			nSize += 1;
		nSize = nSize * 8;
				
		StaticLayout mTextLayout = new StaticLayout(strText, textPaint, nSize, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
 
		Bitmap b = Bitmap.createBitmap(nSize, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
 
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);

		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();
		
		return b;
	}
	
	private Bitmap DravalorDrawText(Typeface tf, String strText, int printWidth, int FontSize){
		
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);		
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(tf != null)
			textPaint.setTypeface(tf);
		textPaint.setTextSize(FontSize);
		
		float fSize = textPaint.measureText(strText);
		int nSize = (int)(fSize / 8);		
		int nSize1 = (int)Math.ceil(fSize % 8);
		if(nSize1 > 0)
			nSize += 1;
		nSize = nSize * 8;
				
		StaticLayout mTextLayout = new StaticLayout(strText, textPaint, nSize, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
 
		Bitmap b = Bitmap.createBitmap(nSize, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
 
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);

		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();
		
		return b;
	}
	
	private Bitmap DravalorDrawText(Typeface tf, boolean isBold, boolean isItalic, boolean isUnderline, String strText, int printWidth, int FontSize){
		
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);		
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(tf != null)
			textPaint.setTypeface(tf);
		textPaint.setFakeBoldText(isBold);
	   	if(isItalic)
    		textPaint.setTextSkewX(-0.25f);	   	
    	else
    		textPaint.setTextSkewX(0);
    	textPaint.setUnderlineText(isUnderline);
		textPaint.setTextSize(FontSize);
		
		float fSize = textPaint.measureText(strText);
		int nSize = (int)(fSize / 8);		
		int nSize1 = (int)Math.ceil(fSize % 8);
		if(nSize1 > 0)
			nSize += 1;
		nSize = nSize * 8;
				
		StaticLayout mTextLayout = new StaticLayout(strText, textPaint, nSize, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
 
		Bitmap b = Bitmap.createBitmap(nSize, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
 
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		c.drawPaint(paint);

		c.save();
		c.translate(0, 0);
		mTextLayout.draw(c);
		c.restore();
		
		return b;
	}
	/**
	 * <p>Print android font, This function rounds the print x up to the nearest 8th digit.</p>
	 * <p>This api can make different position for ruler.</p>
	 * @param x x position
	 * @param y y position
	 * @param strText  string for printing
	 * @param printWidth print width
	 * @param FontSize font size for printing
	 * @return 0: print success -1: print font size over width range   
	 */
	public int printAndroidFont(int x, int y, String strText, int printWidth, int FontSize) throws IOException
	{				
		Bitmap croppedBmp;
		croppedBmp = DravalorDrawText(strText, printWidth, FontSize);
	       
        String fo = "" + x +","+ y;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
		if(mConverter.getByteWidth(img.length)*8 > printWidth)
			return -1;
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		
		String gf = "" + total + "," + total + "," + b + ",";
						   
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
        
        return 0;
	}
	
	/**
	 * <p>Print android font, This function rounds the print x up to the nearest 8th digit.</p>
	 * <p>This api can make different position for ruler.</p>
	 * @param x x position
	 * @param y y position
	 * @param tf typeface
	 * @param strText  string for printing
	 * @param printWidth print width
	 * @param FontSize font size for printing
	 * @return 0: print success -1: print font size over width range   
	 */
	public int printAndroidFont(int x, int y, Typeface tf, String strText, int printWidth, int FontSize) throws IOException
	{
		Bitmap croppedBmp;			
		croppedBmp = DravalorDrawText(tf, strText, printWidth, FontSize);
      
        String fo = "" + x +","+ y;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
		if(mConverter.getByteWidth(img.length)*8 > printWidth)
			return -1;
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
						   
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
        
        return 0;
	}
	
	/**
	 * <p>Print android font, This function rounds the print x up to the nearest 8th digit.</p>
	 * <p>This api can make different position for ruler.</p>
	 * @param x x position
	 * @param y y position
	 * @param tf typeface
	 * @param isBold bold is true
	 * @param strText  string for printing
	 * @param printWidth print width
	 * @param FontSize font size for printing
	 * @return 0: print success -1: print font size over width range   
	 */
	public int printAndroidFont(int x, int y, Typeface tf, boolean isBold, String strText, int printWidth, int FontSize) throws IOException
	{
		Bitmap croppedBmp;			
		croppedBmp = DravalorDrawText(tf, isBold, false, false, strText, printWidth, FontSize);
      
        String fo = "" + x +","+ y;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
		if(mConverter.getByteWidth(img.length)*8 > printWidth)
			return -1;
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
						   
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
        
        return 0;
	}
	
	/**
	 * <p>Print android font, This function rounds the print x up to the nearest 8th digit.</p>
	 * <p>This api can make different position for ruler.</p>
	 * @param x x position
	 * @param y y position
	 * @param tf typeface
	 * @param isBold bold is true
	 * @param isItalic italic is true
	 * @param strText  string for printing
	 * @param printWidth print width
	 * @param FontSize font size for printing
	 * @return 0: print success -1: print font size over width range   
	 */
	public int printAndroidFont(int x, int y, Typeface tf, boolean isBold, boolean isItalic, String strText, int printWidth, int FontSize) throws IOException
	{
		Bitmap croppedBmp;			
		croppedBmp = DravalorDrawText(tf, isBold, isItalic, false, strText, printWidth, FontSize);
      
        String fo = "" + x +","+ y;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
		if(mConverter.getByteWidth(img.length)*8 > printWidth)
			return -1;
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
						   
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
        
        return 0;
	}

	/**
	 * <p>Print android font, This function rounds the print x up to the nearest 8th digit.</p>
	 * <p>This api can make different position for ruler.</p>
	 * @param x x position
	 * @param y y position
	 * @param tf typeface
	 * @param isBold bold is true
	 * @param isItalic italic is true
	 * @param isUnderline underline is true
	 * @param strText  string for printing
	 * @param printWidth print width
	 * @param FontSize font size for printing
	 * @return 0: print success -1: print font size over width range   
	 */
	public int printAndroidFont(int x, int y, Typeface tf, boolean isBold, boolean isItalic, boolean isUnderline, String strText, int printWidth, int FontSize) throws IOException
	{
		Bitmap croppedBmp;			
		croppedBmp = DravalorDrawText(tf, isBold, isItalic, isUnderline, strText, printWidth, FontSize);
      
        String fo = "" + x +","+ y;
        		
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		
		int[][] img = imageLoader.getByteArray(croppedBmp);
		
		if(mConverter.getByteWidth(img.length)*8 > printWidth)
			return -1;
		
	    int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		
		byte[] bimg =  mConverter.convertBitImage(img, imageLoader.getThresHoldValue());		
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
						   
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);
        
        return 0;
	}
	
	/**
	 * <p>Print diagonal line.</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_GRAPHIC_DIAGONAL</p>
	 * @param x x position	 
	 * @param y y position
	 * @param width width
	 * @param height height
	 * @param thickness diagonal line thickness  
	 * @param color color to set for diagonal 0: black, 1: white
	 * @param diagonal diagonal right: R, left: L   
	 */
	public void printDiagonalLine(int x, int y, int width, int height, int thickness, char color, char diagonal){
		String strGD = "" + width + "," + height + "," + thickness + "," + color + "," + diagonal;
		String strFO = "" + x + "," + y;
        requestQueue.addRequest(strFO.getBytes());
        requestQueue.addRequest(strGD.getBytes());
	}
	
	/**
	 * <p>Print circle.</p>
	 * @param x x position	 
	 * @param y y position
	 * @param width width
	 * @param thickness circle line thickness  
	 * @param color color to set for diagonal 0: black, 1: white   
	 */
	public void printCircle(int x, int y, int width, int thickness, char color){
		String strGC = "" + width + "," + thickness + "," + color;
		String strFO = "" + x + "," + y;		
        requestQueue.addRequest(strFO.getBytes());
        requestQueue.addRequest(strGC.getBytes());
	}
	
	/**
	 * <p>Print ellipse.</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_GRAPHIC_CIRCLE</p>
	 * @param x x position	 
	 * @param y y position
	 * @param width width
	 * @param height height
	 * @param thickness circle line thickness  
	 * @param color color to set for diagonal 0: black, 1: white   
	 */
	public void printEllipse(int x, int y, int width, int height, int thickness, char color){
		String strGE = "" + width + "," + height + "," + thickness + "," + color;
		String strFO = "" + x + "," + y;		
        requestQueue.addRequest(strFO.getBytes());
        requestQueue.addRequest(strGE.getBytes());
	}
	
	/**
	 * <p>Print rectangle.</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_GRAPHIC_BOX</p>
	 * @param x x position	 
	 * @param y y position
	 * @param width width
	 * @param height height
	 * @param thickness box line thickness  
	 * @param color color to set for diagonal 0: black, 1: white
	 * @param rounding rounding pixels  
	 */
	public void printRectangle(int x, int y, int width, int height, int thickness, char color, int rounding){
		String strGB = "" + width + "," + height + "," + thickness + "," + color + "," + rounding;
		String strFO = "" + x + "," + y;
        requestQueue.addRequest(strFO.getBytes());
        requestQueue.addRequest(strGB.getBytes());		
	}
	

	/**
	 * <p>Print PDF417 barcode</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_PRINT_BARCODE, CMD_BARCODE_FIELD_DEFAULT, CMD_BARCODE_FIELD_VARIABLE</p>
	 * @param x x position	 
	 * @param y y position	 
	 * @param orientation Barcode orientation. N : Normal, R : Rotate 90°, I : Inverted 180°, B : Botton up 270°  
	 * @param security_level Set Barcode Security level
	 * @param columns set data column
	 * @param rows	  set data row
	 * @param truncate Y:trancate right row indicators and stop pattern, N:use row indicators and stop pattern (default)
	 * @param Data data for barcode     
	*/
	public void printPDF417(int x, int y, char orientation, int security_level, int columns, int rows, char truncate, String Data) throws UnsupportedEncodingException{
		ArrayList<String> fieldData = new ArrayList<String>();
		
		fieldData.add(new Character(orientation).toString());
		fieldData.add(Integer.toString(security_level));
		fieldData.add(Integer.toString(columns));
		fieldData.add("");
		fieldData.add(Integer.toString(rows));
		fieldData.add(new Character(truncate).toString());									
		
		printBarcode("", fieldData, x, y, Data);						
	}
	
	/**
	 * <p>Print QR code</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_PRINT_BARCODE, CMD_BARCODE_FIELD_DEFAULT, CMD_BARCODE_FIELD_VARIABLE</p>
	 * @param x x position	 
	 * @param y y position	 
	 * @param type ORIGINAL(1) with less functional capability than MODEL(2)  
	 * @param cell_size magnification factor
	 * @param error_level Select an error correction level  
	 * @param Data data for barcode 	 
	*/
	public void printQRCode(int x, int y, int type, int cell_size, char error_level, String Data) throws UnsupportedEncodingException{
		ArrayList<String> fieldData = new ArrayList<String>();
		
		fieldData.add("");
		fieldData.add(Integer.toString(type));
		fieldData.add(Integer.toString(cell_size));
		fieldData.add(new Character(error_level).toString());
						
		printBarcode("", fieldData, x, y, Data);						
	}
	
	/**
	 * <p>Print Datamatrix barcode</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_PRINT_BARCODE, CMD_BARCODE_FIELD_DEFAULT, CMD_BARCODE_FIELD_VARIABLE</p>
	 * @param x x position	 
	 * @param y y position	 
	 * @param orientation Barcode orientation. N : Normal, R : Rotate 90°, I : Inverted 180°, B : Botton up 270°  
	 * @param quality quality level
	 * @param columns number of columns
	 * @param rows number of rows (not sent to the printer)
	 * @param Data data for barcode 	 
	*/
	public void printDataMatrix(int x, int y, char orientation, int quality, int columns, int rows, String Data)  throws UnsupportedEncodingException{
		ArrayList<String> fieldData = new ArrayList<String>();
		
		fieldData.add(new Character(orientation).toString());
		fieldData.add(Integer.toString(columns));
		fieldData.add(Integer.toString(quality));
		
		printBarcode("", fieldData, x, y, Data);						
	}
	
	/**
	 * <p>Print Datamatrix barcode</p>
	 * <p>CMD_FIELD_ORIGIN, CMD_PRINT_BARCODE, CMD_BARCODE_FIELD_DEFAULT, CMD_BARCODE_FIELD_VARIABLE</p>
	 * @param x x position	 
	 * @param y y position	 
	 * @param orientation Barcode orientation. N : Normal, R : Rotate 90°, I : Inverted 180°, B : Botton up 270°  
	 * @param quality quality level
	 * @param cell_size cell size
	 * @param Data data for barcode 	 
	*/
	public void printDataMatrix(int x, int y, char orientation, int quality, int cell_size, String Data)  throws UnsupportedEncodingException{
		ArrayList<String> fieldData = new ArrayList<String>();
		
		fieldData.add(new Character(orientation).toString());
		fieldData.add(Integer.toString(cell_size));
		fieldData.add(Integer.toString(quality));
		
		printBarcode("", fieldData, x, y, Data);						
	}	 
		
	/**
	 * <p>Get printer emulation data from printer.</p>
	 * <p>CMD_HILSTATUS</p>
	 * @return printer's emulation number
	 */
	public int getEmulation()
	{
		byte[] respon = new byte[8];
		requestQueue.addRequest(new byte[] {});
		
		try {
			Thread.sleep(100);
			int rin = readByteData(respon);								
			return (int) respon[rin-1];
		} catch (Exception e) {
		}
		
		return -1;				
	}
	
	/**
	 * <p>Get printer model information.</p>
	 * <p>CMD_MODEL</p>
	 * @return Information of printer model
	 */
	public int getModel()
	{
		byte[] szRep = new byte[256];
		int iModelName = 0;
		requestQueue.addRequest(new byte[] {});
		
		try {
			Thread.sleep(100);
			int iLen = readByteData(szRep);
					
			String str = null;
			if(iLen > 0) {
				str = new String(szRep, 0, iLen);
				if(str.indexOf("") != -1)
					iModelName = 1;
				else if(str.indexOf("") != -1)
					iModelName = 2;
			}
			else
				iModelName = -1;
		} catch (Exception e) {
			iModelName = -1;
		}
		
		return iModelName;
	}
	
	/**
	 * <p>Printer control</p>	 
	 * @param cmd String type of command to printer
	 */
	public void directCommand(String cmd) throws UnsupportedEncodingException
	{		
		requestQueue.addRequest(cmd.getBytes(charset));
	}
	
	/**
	 * <p>Read data from PDA</p>	 
	 * @param data data for reading
	 * @return total data size
	 * @throws IOException Check the connection with printer data
	 * @throws InterruptedException Check the connection with printer data
	 */
	public int readData(byte[] data) throws IOException, InterruptedException {		
		return readByteData(data);
	}
	
	/**
	 * <p>Print Bit Image.</p>	 
	 * <p>CMD_GRAPHIC_FIELD, CMD_GRAPHIC_ORG</p>
	 * @param filename	Bit Image file name
	 * @param x	x coordinate	 
	 * @param y	y coordinate
	 */
	public void printBitmap (String filename, int x, int y) throws IOException 
	{
        
		String fo = "" + x + "," + y;
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	converter = new MobileImageConverter();

		int[][] tpix = imageLoader.imageLoad(filename);
		int width = tpix.length * tpix[0].length / 8;
		int b = converter.getByteWidth(tpix.length);
		
		byte img[] =  converter.convertBitImage(tpix, imageLoader.getThresHoldValue());
	   
		int total = img.length;
		String gf = "" + total + "," + total + "," + b + ",";
  		        	    
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(img);
        
    }

	/**
	 * <p>Print Bit Image.</p>	 
	 * <p>CMD_GRAPHIC_FIELD, CMD_GRAPHIC_ORG</p>
	 * @param bitmap	Bit map for printing
	 * @param x	x coordinate	 
	 * @param y	y coordinate
	 */
	public void printBitmap (Bitmap bitmap, int x, int y) throws IOException 
	{
        
		String fo = "" + x + "," + y;
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter 	= new MobileImageConverter();
		int [][]img			= imageLoader.getByteArray(bitmap);
		int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		byte []bimg			= mConverter.convertBitImage(img, imageLoader.getThresHoldValue());
		
		int total = bimg.length;
		String gf = "" + total + "," + total + "," + b + ",";
	   		        	    
        requestQueue.addRequest(fo.getBytes(charset));
        requestQueue.addRequest(gf.getBytes(charset));
        requestQueue.addRequest(bimg);        
	}

	private char uplow(byte c, boolean upper) {
		char rval = 0x00;
		int d = c;
		if (d < 0) {
			d += 0x100;
		}
		if (upper) {
			d /= 0x10;
		} else {
			d %= 0x10;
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
			rval = (char) (d + 0x30);
		}
		return rval;
	}
	
	private String getHexString(byte[] buffer, int len) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < len; i++) {
			sb.append(uplow(buffer[i], true));
			sb.append(uplow(buffer[i], false));

		}
		return sb.toString();
	}
	
	/**
	 * <p>This command processes a file loaded with image data and 
	 * defines it in the ZPL order format and stores it in Memory card.</p>
	 * @param filename file name	  	
	 * @param imageSaveName saved name for download graphic
	 * @throws IOException Check the connection with printer data
	 */
	public String downloadGraphicCMD (String filename, String imageSaveName) throws IOException {		
		String saveName = ""; 
		
		if(imageSaveName.length() > 8) {
			saveName = imageSaveName.substring(0, 8);
		}
		else {
			saveName = imageSaveName;
		}
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	converter = new MobileImageConverter();
		int[][] tpix = imageLoader.imageLoad(filename);
		int width = tpix.length * tpix[0].length / 8;
		int b = converter.getByteWidth(tpix.length);
		byte img[] =  converter.convertBitImage(tpix, imageLoader.getThresHoldValue());
		int total = img.length;
                
		hexData = getHexString(img, img.length);
				
		String dge = "" + saveName + "" + total + ","
				+ b + "," 
				+ hexData;
        
        return dge;
    }
	
	/**
	 * <p>This command prints the graphic image saved in the printer's Memory Card 
	 * by storing the image data saved with downloadGraphic()in a specified place.</p>
	 * @param imageSaveName saved name for download graphic
	 * @param x 				x coordinate
	 * @param y 				y coordinate
	 * @param xMagnification	x coordinate magnification number
	 * @param yMagnification	y coordinate magnification number
	 * @throws IOException Check the connection with printer data
	 */
	public String printGraphicCMD (String imageSaveName, int x, int y, int xMagnification, int yMagnification) throws IOException {
		String printName = "";
		if(imageSaveName.length() > 8) {
			printName = imageSaveName.substring(0, 8);
		}
		else {
			printName = imageSaveName;
		}
    	
		String xge = "" + x + "," + y + "" + printName + "" + xMagnification + "," + yMagnification;
				                
		return xge;	
    }
	
	/**
	 * <p>This command deletes a graphic image saved in the printer's Memory Card.</p>
	 * @param imageSaveName saved name for download graphic
	 * @throws IOException Check the connection with printer data
	 */
	public String deleteGraphicCMD (String imageSaveName) throws IOException {
		String deleteName = "";
		if(imageSaveName.length() > 8) {
			deleteName = imageSaveName.substring(0, 8);
		}
		else {
			deleteName = imageSaveName;
		}
    	
		String ide = "" + deleteName + "";
				                
		return ide;
    }
	
	/**
	 * <p>This command processes a file loaded with image data and 
	 * defines it in the ZPL order format and stores it in Memory card.</p>
	 * @param filename file name	  	
	 * @param imageSaveName saved name for download graphic
	 * @throws IOException Check the connection with printer data
	 */
	public void downloadGraphic (String filename, String imageSaveName) throws IOException {
		String saveName = ""; 
		
		if(imageSaveName.length() > 8) {
			saveName = imageSaveName.substring(0, 8);
		}
		else {
			saveName = imageSaveName;
		}
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	converter = new MobileImageConverter();
		int[][] tpix = imageLoader.imageLoad(filename);
		int width = tpix.length * tpix[0].length / 8;
		int b = converter.getByteWidth(tpix.length);
		byte img[] =  converter.convertBitImage(tpix, imageLoader.getThresHoldValue());
		int total = img.length;
                
		String dge = "" + saveName + "" + total + ","
				+ b + ","; 
        
		requestQueue.addRequest(dge.getBytes(charset));		
		hexData = getHexString(img, img.length);
		requestQueue.addRequest(hexData.getBytes(charset));
    }

	/**
	 * <p>This command processes a Bitmap loaded with image data and 
	 * defines it in the ZPL order format and stores it in Memory card.</p>
	 * @param bitmap	a Bitmap loaded with image data.
	 * @param imageSaveName saved name for download graphic
	 * @throws IOException Check the connection with printer data
	 */
	public void downloadGraphic (Bitmap bitmap, String imageSaveName) throws IOException {
		String saveName = ""; 
		
		if(imageSaveName.length() > 8) {
			saveName = imageSaveName.substring(0, 8);
		}
		else {
			saveName = imageSaveName;
		}
        
		ImageLoader		imageLoader = new ImageLoader();
		MobileImageConverter	mConverter = new MobileImageConverter();
		int [][]img			= imageLoader.getByteArray(bitmap);
		int width = img.length * img[0].length / 8;
		int b = mConverter.getByteWidth(img.length);
		byte []bimg			= mConverter.convertBitImage(img, imageLoader.getThresHoldValue());
		int total = bimg.length;
                
		String dge = "" + saveName + "" + total + ","
				+ b + ","; 
        
		requestQueue.addRequest(dge.getBytes(charset));		
		hexData = getHexString(bimg, bimg.length);
		requestQueue.addRequest(hexData.getBytes(charset));
    }
	
	/**
	 * <p>This command prints the graphic image saved in the printer's Memory Card 
	 * by storing the image data saved with downloadGraphic()in a specified place.</p>
	 * @param imageSaveName saved name for download graphic
	 * @param x 				x coordinate
	 * @param y 				y coordinate
	 * @param xMagnification	x coordinate magnification number
	 * @param yMagnification	y coordinate magnification number
	 * @throws IOException Check the connection with printer data
	 */
	public void printGraphic (String imageSaveName, int x, int y, int xMagnification, int yMagnification) throws IOException {
		String printName = "";
		if(imageSaveName.length() > 8) {
			printName = imageSaveName.substring(0, 8);
		}
		else {
			printName = imageSaveName;
		}
    	
		String xge = "" + x + "," + y + "" + printName + "" + xMagnification + "," + yMagnification;
				                
		requestQueue.addRequest(xge.getBytes(charset));
    }
	
	/**
	 * <p>This command deletes a graphic image saved in the printer's Memory Card.</p>
	 * @param imageSaveName saved name for download graphic
	 * @throws IOException Check the connection with printer data
	 */
	public void deleteGraphic (String imageSaveName) throws IOException {
		String deleteName = "";
		if(imageSaveName.length() > 8) {
			deleteName = imageSaveName.substring(0, 8);
		}
		else {
			deleteName = imageSaveName;
		}
    	
		String xge = "" + deleteName + "";
				                
		requestQueue.addRequest(xge.getBytes(charset));
    }
	
	/**
	 * <p>Enable automatic status back.</p>
	 */
	public void asbEnable()
	{
		requestQueue.addRequest(new byte[] {});
	}
	
	/**
	 * <p>Print a text block with multiple lines using internal font</p>
	 * @param DeviceFont	device font
	 * @param Orientation	orientation
	 * @param fontHeight	font height
	 * @param fontWidth		font width
	 * @param x 	x coordinate
	 * @param y 	y coordinate
	 * @param widthDots	width of the text block
	 * @param line	number of lines
	 * @param lineSpace	space between lines
	 * @param TxtData	print text
	 */
	public void printMultiLine(char DeviceFont, char Orientation, int fontHeight, int fontWidth, int x, int y,
			int widthDots, int line, int lineSpace, String TxtData) throws UnsupportedEncodingException
	{
		String FB = "" + widthDots + "," + line + "," + lineSpace + ",";
		requestQueue.addRequest(FB.getBytes(charset));
		printTextFormat(DeviceFont, Orientation, fontHeight, fontWidth, x, y, TxtData, null, null);
	}
	
	private void setHexadecimalMode() throws UnsupportedEncodingException
	{
		String FH = "";
		requestQueue.addRequest(FH.getBytes(charset));
	}
	
	/**
	 * <p>Check RFID data before wrting.</p>
	 * @return |Bit 0|1=Tag is in the field| | | | | | |
	 * </br>
	 * |1=Matching data|0=Not matching data| | | | | | |
	 * </br>
	 * |1=Character missing|1=Unknown character received| | | | | | |
	 * </br>
	 * |1=Read error|1=Write error| | | | | | |
	 * </br>
	 * |1=No tag|1=More than one tag| | | | | | |
	 * </br>
	 * |1=Busy|1=Aborted| | | | | | |
	 * </br>
	 * |1=Out of memory|1=No response| | | | | | |
	 * </br>
	 */
	public int labelPrinterCheck(int timeout)		// Checking ZPLPrinter
	{
		int re_value = 0;
		byte[] status = new byte[4];
		int rv;
		byte[] szCurSensor = {};
		Thread tThread = null;		
				
		blockingTimeout = timeout;
		requestQueue.addRequest(szCurSensor);
		try {
			if( connection == null ){
	        	tThread = new Thread(new TimeOutChecker(szCurSensor, timeout));
	        	tThread.start();
			}
			rv = readByteData(status);		
			
			if( (tThread != null) && (tThread.isAlive()) ){
				tThread.interrupt();
			}
			
			if (rv > 0)
			{
				//No error
				if ((status[0] & 0xFF) == 0)
				{
					re_value |= 0;
				}
				if ((status[0] & 0x01) == 0x01)
				{
					re_value |= 4;
				}
				//read write error
				if ((status[0] & 0x02) == 0x02)
				{
					re_value |= 2;
				}
				//multiple error
				if ((status[0] & 0x04) == 0x04)
				{
					re_value |= 0x10;
				}
				//busy
				if ((status[0] & 0x08) == 0x08)
				{
					re_value |= 0x20;
				}
				//Cancel
				if ((status[0] & 0x10) == 0x10)
				{
					re_value |= 1;
				}
				//command abort error
				if ((status[1] & 0x01) == 0x01 || (status[1] & 0x02) == 0x02 || (status[1] & 0x20) == 0x20 )
				{
					re_value |= 8;
				}
				
			} else if(rv < 0){
				re_value = -2;
			}
			
		} catch (Exception e) {
			return -1;
		}		
		
		return re_value;
	}
	
	/**
	 * <p> Check mobile printer status.</p>
	 * @param timeout timeD
	 * @return <p>  -2 : printer comm error,
	 * </p> <p> -1 : printer command error
	 * </p> <p> 0 : response data
	 * </p> <p> 1 : low temperature
	 * </p> <p> 3 : high temperature
	 * </p> <p> 4 : black mark error
	 * </p> <p> 5 : black mark error, low temperature
	 * </p> <p> 6 : black mark error, high temperature
	 * </p> <p> 8 : paper end
	 * </p> <p> 9 : paper end, low temperature
	 * </p> <p> 11 : paper end, high temperature
	 * </p> <p> 14 : no label and paper end
	 * </p> <p> 15 : no label and paper end, cover open</p>
	 */
	public int mobilePrinterCheck(int timeout) {
		
		Thread tThread = null;
		byte[] status = new byte[8];
		byte[] szCurSensor = {0x1B, 0x66};
		blockingTimeout = timeout;
		requestQueue.addRequest(szCurSensor);
		int rv;
		try {
			Thread.sleep(100);
			if( connection == null ){
	        	tThread = new Thread(new TimeOutChecker(szCurSensor, timeout));
	        	tThread.start();
			}
			
			rv = readByteData(status);
			
			if( (tThread != null) && (tThread.isAlive()) ){
				tThread.interrupt();
			}
			
			if (rv > 0)
			{
				if(rv >= 2){
					if(((status[0] & 0xFF) == 0xFD && (status[1] & 0xFF) == 0xFE)||
					   ((status[rv-2] & 0xFF) == 0xFD && (status[rv-1] & 0xFF) == 0xFE)){ //Response illegal command(01101101 00000011 11111101 11111110)
						statusVal = -1;
						return -1;
					}else{
						statusVal = status[rv-1];
						statusVal &= 0x0F;
					}
				}else{
					statusVal = status[rv-1];
					statusVal &= 0x0F;
				}				
			}
			
		} catch (Exception e) {
			return -1;
		}		
		
		if(rv < 0){
			return -2;
		}
		
		if(rv < 0) {
			return -1;
		}
						
		return 0;			
	}
	
	/**
	 * <p> Get mobile printer SST status.</p>
	 * <p> status - result value(with validated checkSum)
	 * <p> bit 0 : low temperature	 
	 * <p> bit 2 : high temperature
	 * <p> bit 1 : black mark error
	 * <p> bit 3 : paper end</p>
	 */
	public int status() {		
		return statusVal;
	}
	
	/**
	 * <p>This command is used to check if the card is placed on the printer.</p>
	 * <p>CMD_TAG</p>
	 * @param timeout time out duration(ms)
	 * @return <p>1: the card is placed on the printer</p> 
	 * <p>0: the card is not place on the printer</p>
	 * <p>-1: print communication error</p>
	 * <p>-2: RFID commnucation error</p>
	 */
	public int writeTagCheck(int timeout)		// Checking ZPLPrinter
	{
		byte[] status = new byte[4];
		int rv;
					
		blockingTimeout = timeout;
		requestQueue.addRequest(new byte[] {});
		
		try {
			Thread.sleep(300);
			rv = readByteData(status);
		
			if (rv > 0)
			{								
				//Tag in the field
				if ((status[0] & 0x01) == 0x01)
				{
					return 1;
				}				
			}
			
		} catch (Exception e) {
			return -1;
		}		
		
		if(rv < 0)
			return -2;
		
		return 0;
	}
		
	/**
	 * <p> Write the data to the RFID tag.</p>
	 * <p>CMD_WRITE</p>
	 * @param rfData RFID data to write.
	 */
	public void writeTagRFID(String rfData) {
		String rfid_Data = "" + rfData + "";
		requestQueue.addRequest(rfid_Data.getBytes());
	}
	
	/**
	 * <p>This command prints PDF file.</p>
	 * @param fd_PDF PDF file descriptor
	 * @param x x coordinate
	 * @param y y coordinate
	 * @param width width to print
	 * @param compress compression type
	 */
	public void printPDFFile(ParcelFileDescriptor fd_PDF, int x, int y, int width, int compress) throws IOException {
		Bitmap bitmap = null;
	    if(fd_PDF != null) {
	    	renderer = new PdfRenderer(fd_PDF);
	    	int nPaperCount = renderer.getPageCount();
	    	for(int i=0; i<nPaperCount; i++) {
	    		PdfRenderer.Page page = renderer.openPage(i);
		    		
	    		int bitmap_width = page.getWidth()*6;
	    		int bitmap_height = page.getHeight()*6;
	    		if(bitmap_height > BITMAP_MAX) {
    				bitmap_width = (int) ((double)BITMAP_MAX/bitmap_height*bitmap_width);
    				bitmap_height = BITMAP_MAX;
    			}
	    		if(bitmap_width > BITMAP_MAX) {
    				bitmap_height = (int) ((double)BITMAP_MAX/bitmap_width*bitmap_height);
    				bitmap_width = BITMAP_MAX;
    			}
		    		
	    		if(bitmap != null)
	    			bitmap.recycle();
	    		if(bitmap_resized != null)
	    			bitmap_resized.recycle();
		    				    			
	    		bitmap = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888);
	    	    bitmap.eraseColor(Color.WHITE);
	    	    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
		        		        
		        if(width == 0)
		        	width = page.getWidth();

		        ResizeImage(bitmap, width);
	        	switch(nPaperCount) {
	        	case 1:
        			printImage(bitmap_resized, x, y, compress);
	        		break;
	        	default:	        		
	        		if(i == 0) {
	        			printImage(bitmap_resized, x, y, compress);
	        			endPage(1);
	        		}
	        		else if(i == (nPaperCount-1)) {
	        			startPage();
	        			printImage(bitmap_resized, x, y, compress);
	        		}
	        		else {
	        			startPage();
	        			printImage(bitmap_resized, x, y, compress);
	        			endPage(1);
	        		}
			        break;
	        	}
	    	        
		        page.close();
	    	}		        
	    	renderer.close();
		    	
	    	if(bitmap != null)
	    		bitmap.recycle();	
	    	if(bitmap_resized != null)
	    		bitmap_resized.recycle();
	    }	    
	}
}
