/*
 * Reads an asset file into one string, joining lines without their line breaks.
 */
package net.gallevio.lw.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ToolsJsonHelp {

	public String fileName = "assets/Country.json";
	/**
	 * AssetManager.open expects a path relative to the assets folder, as in this name.
	 */
	public String fileName2 = "Country.json";

	public String getJson(String fileName, Context context) {

		StringBuilder stringBuilder = new StringBuilder();
		AssetManager assetManager = context.getAssets();
		try (BufferedReader bf = new BufferedReader(new InputStreamReader(
				assetManager.open(fileName)))) {
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			// On failure the text read so far is returned, which is empty if the file could not be
			// opened.
			e.printStackTrace();
		}

		return stringBuilder.toString();
	}

}
