/*
 * Reads a UTF-8 text file from the app's assets line by line. It appends one ImgListEntry per line
 * to entries, splitting each line on "==" into key, value and extra.
 */
package com.fennelin.ls.common.module.common.image;

import android.content.Context;
import android.text.TextUtils;

import com.fennelin.ls.common.ConfigStore;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class ImgListLoader {

	public List<ImgListEntry> entries = new ArrayList<ImgListEntry>();

	public void loadEntries(String fileName) {
		Context context = ConfigStore.getContext();
		// A null or empty name leaves entries unchanged. An IOException keeps the entries read
		// before it.
		if (!TextUtils.isEmpty(fileName)) {
			BufferedInputStream bin = null;
			BufferedReader reader = null;
			try {
				bin = new BufferedInputStream(context.getAssets().open(fileName));
				reader = new BufferedReader(new InputStreamReader(bin, Charset.forName("UTF-8")));
				String line = null;
				while ((line = reader.readLine()) != null) {
					ImgListEntry entry = new ImgListEntry(this);
					// Parts after the third are ignored, and extra is not trimmed; for example, "
					// a == b == c " gives key "a", value "b" and extra " c ".
					String[] kvs = line.split("==");
					for (int i = 0; i < kvs.length; i++) {
						switch(i) {
						case 0:
							entry.key = kvs[0].trim();
							break;
						case 1:
							entry.value = kvs[1].trim();
							break;
						case 2:
							entry.extra = kvs[2];
							break;
						}
					}

					// A line with no "==" still adds an entry with only key set. Entries
					// accumulate across calls.
					entries.add(entry);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try{ if (reader != null) reader.close(); } catch (Exception e) {}
				try{ if (bin != null) bin.close(); } catch (Exception e) {}
			}
		}
	}

}
