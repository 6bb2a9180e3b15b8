/*
 * Reads a color attribute from the application's own manifest theme rather than from the theme of
 * the Context passed in.
 */
package com.allerex.lvradio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ThemeUtils {
	
	/**
	 * Resolve color attribute
	 *
	 * @return The resolved color attribute, or 0 if the application package could not be found.
	 */
  public static int resolveColorAttr(Context context, int resId, int resolvedDefaultColor) {
		int resolvedColorAttr = 0;

		String packageName = context.getPackageName();

		try {
			// A separate package context is used, so setting its theme leaves the caller's Context
			// unchanged.
			Context packageContext = context.createPackageContext(packageName, 0);
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
			// The theme must be set before getTheme is read, or the attribute would resolve
			// against a default theme.
			packageContext.setTheme(appInfo.theme);
			Resources.Theme theme = packageContext.getTheme();
			TypedArray arr = theme.obtainStyledAttributes(new int[]{resId});
			
			// If the theme defines no color for resId, getColor falls back to
			// resolvedDefaultColor.
			resolvedColorAttr = arr.getColor(0, resolvedDefaultColor);
			arr.recycle();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return resolvedColorAttr;
	}
}
