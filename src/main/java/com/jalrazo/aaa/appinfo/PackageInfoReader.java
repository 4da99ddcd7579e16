/*
 * Reads details of installed packages by package name through the context's PackageManager, and
 * reads this app's own manifest meta-data. Every method catches NameNotFoundException, prints it
 * and returns null, so null means the package was not found. For meta-data, null can also mean
 * that the key or the whole block is missing.
 */
package com.jalrazo.aaa.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

public class PackageInfoReader {

	Context context;
	PackageManager packageManager;

	public PackageInfoReader(Context context) {
		super();
		this.context = context;
		this.packageManager = context.getPackageManager();
	}

	public Drawable getIcon(String pkg) {
		try {
			ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
			return info.loadIcon(packageManager);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;

	}

	public String getLabel(String pkg) {
		try {
			ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
			return info.loadLabel(packageManager).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String[] getRequestedPermissions(String pkg) {
		try {
			// GET_PERMISSIONS is needed for requestedPermissions to be filled in, and the field
			// stays null for a package that requests no permissions.
			PackageInfo info = packageManager.getPackageInfo(pkg,
					PackageManager.GET_PERMISSIONS);
			return info.requestedPermissions;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getSignature(String pkg) {
		try {
			PackageInfo info = packageManager.getPackageInfo(pkg,
					PackageManager.GET_SIGNATURES);
			// Only the first signature is returned, as its hex character string, and
			// GET_SIGNATURES must be requested for the array to be filled in.
			return info.signatures[0].toCharsString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getVersionName(String pkg) {
		try {
			PackageInfo info = packageManager.getPackageInfo(pkg, 0);
			return info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * key is read from this app's own application meta-data, never from another package.
	 */
	public Object getMetaData(String key) {
		try {
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data
			if (applicationInfo.metaData == null) {
				return null;
			}
			// Returned as Object because meta-data values can be strings, numbers or booleans, so
			// callers must cast.
			return applicationInfo.metaData.get(key);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

}
