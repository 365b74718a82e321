/*
 * Appends timestamped lines to a per-day log file in a folder under external storage, opening,
 * writing and closing the file on every writeLog call. The folder is created when missing, and the
 * file is named after the current date, so entries start a new file each day.
 */
package com.dravalor.debug.log;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {
	File logFile;
	String output_path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Dravalor/Log";
	
	// debug_log 기록남기기
	public void writeLog(String text) {
		
		// Points at the folder, not the file; mkdirs also creates any missing parent folders.
		logFile = new File(output_path);
		
		// log 폴더 없으면 생성.
		if(!logFile.exists()){
			logFile.mkdirs();
		}
		
		// 현재시간 받아오기
		long now = System.currentTimeMillis(); 
		Date mDate = new Date(now);
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		String getTime = simpleDate.format(mDate);
		
		// "HH" is a 24-hour clock, so 01:00 and 13:00 print distinctly.
		SimpleDateFormat simpleDate_content = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
		String getTime_content = simpleDate_content.format(mDate);
 
		String content = "[ "+getTime_content+" ] - " + text + "\r\n";

		FileOutputStream saveFile = null;
		try {
			// true opens the file in append mode, so earlier entries from the same day are kept;
			// each entry ends with CRLF.
			saveFile = new FileOutputStream(output_path+"/"+getTime+".log",true);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(saveFile));  
			writer.write(content);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (saveFile != null) {
				try {
					saveFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
