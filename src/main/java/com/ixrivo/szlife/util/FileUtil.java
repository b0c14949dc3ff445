/*
 * Works with files under the external storage root, held in basePath with a trailing separator.
 * Recursive deletion goes through deleteDir, which fills the static pendingDeletes list via
 * collectFiles and then empties it in deletePending. These statics are shared by every FileUtil
 * instance. Folder sizing and bitmap saving stand alone.
 */
package com.ixrivo.szlife.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件操作工具类
 */
public class FileUtil {

    private String basePath = "";
    public final String separator = File.separator;
    private static ArrayList pendingDeletes;
    private static File currentDir;

    public FileUtil() {
        // 得到当前外部存储设备的目录( /SDCARD )
        basePath = Environment.getExternalStorageDirectory().getAbsolutePath() +  
        		separator;
    }

    private void deletePending() {
        if (pendingDeletes != null) {  	
            // Walking backward deletes children before their parents, since a directory must be
            // empty to delete: for root/a/x the list is [root, a, x], and deletion runs x, a,
            // root.
            for (int i = pendingDeletes.size() - 1; i >= 0; i--) {
                File file = (File) pendingDeletes.remove(i);
                if(!file.delete()) {
                	
                	System.out.println( "文件路径:"+file.toString()+" 不存在" );
                }
            }
        } else {
            System.out.println("获取文件list列表（m_dirs）为空");
        }
    }
	private void collectFiles(File mDir) {

		try {
			File files[] = mDir.listFiles();
			if (files != null) {
				List<File> list = Arrays.asList(files);
				// Every child is added before the recursion reaches it, so each entry always
				// appears after its parent in the list.
				pendingDeletes.addAll(list);

				for (int i = 0; i < list.size(); i++) {
					collectFiles((File) list.get(i));
				}
			}
		} catch (Exception e) {
			System.out.println("error in visitAll : " + e.getMessage());
		}

	}
	

    /**
     * 取得文件夹大小
     * @param f
     */
    public long getFolderSize(File f){
       long size = 0;
       // listFiles returns null for a plain file or an unreadable directory, so those count as
       // size 0.
       File flist[] = f.listFiles();
       if(flist!=null){
	       for (int i = 0; i < flist.length; i++) {
	           if (flist[i].isDirectory()) {
	               size = size + getFolderSize(flist[i]);
	           } else {
	               size = size + flist[i].length();
	           }
	       }
	       return size;
       }else{
    	   return size;
       }
    }
    
    /** 获取根目录 */
    public String getBasePath() {
    	return basePath;
    }
    
    /**
     * @category 保存bitmap到文件
     * @param bitmap 图片数据
     * @param filepath 保存为的路径，包含文件名
     */
    public void saveBitmap( File filepath, Bitmap bitmap ){
    	FileOutputStream fos = null;
    	DataOutputStream out = null;
    	try{
    		fos = new FileOutputStream( filepath );
    		out = new DataOutputStream( fos );
    		// Quality 100 is the highest JPEG quality; the streams are closed in finally whether
    		// or not compress succeeds.
    		bitmap.compress( Bitmap.CompressFormat.JPEG, 100, out );
    	}catch(IOException e ){
    		e.printStackTrace();
    	} finally {
    		try{
	    		if( out != null )
	    			out.close();
	    		if( fos != null )
	    			fos.close();
    		}catch(IOException e ){
    			e.printStackTrace();
    		}
    	}
    }

    /**
     * @category 判断SD卡上的路径是否为目录
     * @param dirName -- 在存储卡上的路径
     */
    public boolean isDirectory2(String dirName) {  

    	// The path is relative to basePath, unlike getFile, which takes the path as given.
    	File f = new File(basePath + dirName);  
    	return f.isDirectory();  
    }  
    public File getFile(String dir) {  
    	return new File(dir);
    }
    
    
    public boolean deleteDir(String dirName) {
		File mRootDir = new File(basePath + dirName);
		try {
			// A path that does not exist returns true, and an existing plain file returns false
			// without deleting anything.
			if (mRootDir.exists()) {
				currentDir = mRootDir;
				pendingDeletes = new ArrayList();		
				if (currentDir.isDirectory()) {
					pendingDeletes.add(currentDir);
					collectFiles(currentDir);
					deletePending();
				} else {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
