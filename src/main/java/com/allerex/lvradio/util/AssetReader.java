package com.allerex.lvradio.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import timber.log.Timber;

/**
 * Asset reader
 */
public final class AssetReader {
  private final Context context;

  public AssetReader(Context context) {
    this.context = context;
  }

  /**
   * Read asset
   *
   * @return The file contents, or null if the asset could not be opened.
   */
  public final String readAsset(String filename) {
    // Any IOException, including a missing asset, is logged and turned into a null result, so
    // callers must check for null.
    try {
      InputStream is = context.getAssets().open(filename);

      int size = is.available();

      byte[] buffer = new byte[size];

      is.read(buffer);

      is.close();
      // Bytes are decoded with the device's default charset.
      Charset charset = Charset.defaultCharset();
      return new String(buffer, charset);
    } catch (IOException e) {
      Timber.e("Could not open asset file");
      return null;
    }
  }
}
