/*
 * Reads a whole text asset from the app's AssetManager into one String through a BufferedReader
 * built on the given Context.
 */
package com.ixrivo.szlife.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {

    private Context context;

    public AssetReader(Context c)
    {
        context = c;
    }

    public String readAsset(String asset)
    {
        try
        {
            // Lines are joined with no separator, so line breaks are lost; any failure, such as a
            // missing asset, prints the stack trace and returns null.
            InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(asset) );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String result="";
            while((line = bufReader.readLine()) != null)
                result += line;
            bufReader.close();
            inputReader.close();
            return result;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
