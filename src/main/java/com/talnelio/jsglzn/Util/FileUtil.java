/*
 * Two static helpers: one reads a text asset into a single string, the other encodes a bitmap as a
 * JPEG at quality 50 and writes it to a fixed file in external storage, returning that file.
 */
package com.talnelio.jsglzn.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
	public static String getFromAssets(Context context, String fileName){
		// Lines are joined with no separator, since readLine strips line endings; on any error the
		// stack trace is printed and whatever was read so far is returned, an empty string if
		// nothing was.
		String Result = "";
		try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName) );
			BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line="";
			while((line = bufReader.readLine()) != null)
				Result += line;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result;
	}
    
	
	/**
	 * @param bitmap
	 * @Description 通用方法，作用就是把bitmap转换为file
	 * @return 返回一个file 类型
	 */
	public static File getFile(Bitmap bitmap) {

		//定义一个ByteArrayOutputStream流       
		ByteArrayOutputStream baos = new ByteArrayOutputStream();         
		//以JPEG格式、50%质量压缩到输出流中
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);         
		// Every call uses the same temp.jpg path, so each call overwrites the file written by the
		// previous one.
		File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg") ;

		try {

			// createNewFile returns false when the file already exists, and FileOutputStream then
			// truncates it anyway; on any exception the File is still returned, possibly empty or
			// absent.
			file.createNewFile() ;
			FileOutputStream fos = new FileOutputStream(file) ; 
			InputStream isBm = new ByteArrayInputStream(baos.toByteArray());         int len = 0;         
			byte[] buffer = new byte[1024*100];         while ((len = isBm.read(buffer)) != -1) { 
				fos.write(buffer, 0, len);         }         
				fos.close(); 
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}        
		
		return file;
	}



}
