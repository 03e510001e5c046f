package com.renlevex.visiomoveessential.models;

import android.util.Log;

import com.renlevex.visiomoveessential.VMEMapView;
import com.renlevex.visiomoveessential.internal.utils.VersionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class VMEMapDescriptor {
	private String expiryDate;
	private String id;
	private String name;
	private int secretCode;
	private String sdkMinVersion;
	private String sdkType;
	private String sdkVersion;
	private long timestamp;
	private String zipFile;
	private String target;
	private String customDataHash;
	private final static String LOG_TAG = "VisioMoveEssential";

	/**
	 * Every field starts at an empty or sentinel value so that a null JSON object still yields a
	 * descriptor whose string getters never return null; isValid then fails since sdkType is
	 * empty.
	 */
	public VMEMapDescriptor(JSONObject mapObj) {
		this.id = "";
		this.name = "";
		this.timestamp = -1;
		this.secretCode = 0;
		this.expiryDate = "";
		this.sdkType = "";
		this.sdkVersion = "";
		this.sdkMinVersion = "";
		this.zipFile = "";
		this.target = "";
		this.customDataHash = "";

		if (mapObj != null) {
			this.name = mapObj.optString("name", "");
			// The id is the name with every slash removed, e.g. "a/b/c" becomes "abc".
			this.id = this.name.replace("/", "");
			this.sdkType = mapObj.optString("sdk_type", "");
			this.sdkVersion = mapObj.optString("sdk_version", "");
			this.sdkMinVersion = mapObj.optString("sdk_min_version", "");
			// A missing timestamp stays -1, the same value used when no JSON object is given.
			this.timestamp = mapObj.optLong("timestamp", -1);
			this.expiryDate = mapObj.optString("expiry_date", "");
			this.secretCode = mapObj.optInt("secret_code", 0);
			this.zipFile = mapObj.optString("zip_file", "");
			this.target = mapObj.optString("target", "");
			// optString without a fallback returns the JSON library's own empty default, not the
			// explicit "" used for the other keys.
			this.customDataHash = mapObj.optString("customData_hash");
		}
	}

	/**
	 * Is this map descriptor valid ?
	 * 
	 * @return true if valid
	 */
	public boolean isValid() {
		// The checks run in order and stop at the first failure, so only the first failing check
		// writes its log line.
		return isMoveSdk() && isMinSdkSupported() && isSdkVersionHandled()
				&& isNotExpired();
	}

	/**
	 * Compares another map descriptor to this one.
	 * 
	 * @param other
	 *            The other map descriptor
	 * @return true if both descriptors are the same
	 */
	public boolean equals(VMEMapDescriptor other) {
		// Overloads rather than overrides Object.equals; every field, including the derived id,
		// must match.
		if (this.name.equals(other.name) && this.id.equals(other.id)
				&& this.sdkType.equals(other.sdkType)
				&& this.sdkVersion.equals(other.sdkVersion)
				&& this.sdkMinVersion.equals(other.sdkMinVersion)
				&& this.timestamp == other.timestamp
				&& this.expiryDate.equals(other.expiryDate)
				&& this.secretCode == other.secretCode
				&& this.zipFile.equals(other.zipFile)
				&& this.target.equals(other.target)
				&& this.customDataHash.equals(other.customDataHash)) {
			return true;
		}
		return false;
	}
	
	public String getCustomDataHash() {
		return customDataHash;
	}

	/**
	 * Gets the expiration date for this map package.
	 * 
	 * @return A string containing the expiration date in format yyyy/MM/dd
	 */
	public String getExpiryDate() {
		return expiryDate;
	}

	/**
	 * Gets the id of the map package.
	 * 
	 * @return A string containing the map package id
	 */
	public String getID() {
		return this.id;
	}

	/**
	 * Gets the name of the map package.
	 * 
	 * @return A string containing the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the minimum SDK version that can read this map package.
	 * 
	 * @return A string with this information
	 */
	public String getSDKMinVersion() {
		return sdkMinVersion;
	}

	/**
	 * Gets the kind of SDK used to produce this map package.
	 * 
	 * @return A string with this information
	 */
	public String getSDKType() {
		return sdkType;
	}

	/**
	 * Gets the version of the SDK used to produce this map package.
	 * 
	 * @return A string with this information
	 */
	public String getSDKVersion() {
		return sdkVersion;
	}

	/**
	 * Gets a secret code identifying this map package.
	 * 
	 * @return The secret code
	 */
	public int getSecretCode() {
		return secretCode;
	}

	/**
	 * Gets the target of this map package.
	 * 
	 * @return The target
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * Gets the Unix timestamp of creation of this map package
	 * 
	 * @return The timestamp
	 */
	public long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Gets the name of the file of this map package.
	 * 
	 * @return The zip file name for this package
	 */
	public String getZipFile() {
		return zipFile;
	}

	/**
	 * Tells if a map package is a Move map
	 * 
	 * @return true if this map is a Move map
	 */
	private boolean isMoveSdk() {
		if (sdkType.equals("move")) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if the Move SDK supports this map package.
	 * 
	 * @return true if the minimum SDK version required to read this map is set
	 *         and not greater than the current SDK version
	 */
	private boolean isMinSdkSupported() {
		// An empty minimum version fails the check; otherwise compareVersions returning 1 means
		// the map needs a newer SDK than this one.
		if ((!sdkMinVersion.isEmpty())
				&& (1 != VersionUtils.compareVersions(sdkMinVersion,
						VMEMapView.getDataSDKVersion()))) {
			return true;
		}
		Log.i(LOG_TAG, "Map name " + name + " uses requires a minimum SDK of "
				+ sdkMinVersion + ", which is greater than ours: "
				+ VMEMapView.getDataSDKVersion() + ", update SDK");
		return false;
	}
	
	/**
	 * Checks that the SDK version of this map package is set and not below the
	 * minimum version this SDK can handle.
	 */
	private boolean isSdkVersionHandled() {
		// An empty map SDK version fails; a result of -1 means the map was built below the lowest
		// version this SDK reads.
		if ((!sdkVersion.isEmpty())
				&& (-1 != VersionUtils.compareVersions(sdkVersion,
						VMEMapView.getMinDataSDKVersion()))) {
			return true;
		}
		Log.i(LOG_TAG, "Map name " + name + " targets an SDK of "
				+ sdkVersion + ", which is smaller than the minimum we can handle: "
				+ VMEMapView.getMinDataSDKVersion() + ", update Bundle.");
		return false;
	}

	/**
	 * checks that this map package is not too old.
	 * 
	 * @return Check if the expiration date is not too old.
	 */
	private boolean isNotExpired() {
		try {
			Date now = new Date();
			// An empty expiry date means the package never expires.
			if (!expiryDate.isEmpty()) {
				// A pattern such as "2020/1/5" still parses; text that does not match the pattern
				// is treated as expired.
				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				Date expirationDate = df.parse(expiryDate);
				// The date parses to midnight at the start of that day, so a package is already
				// expired during its own expiry day.
				if (expirationDate.before(now)) {
					Log.i(LOG_TAG, "Map name " + name
							+ " has expired.  Expiry_date: " + expiryDate
							+ " now: " + now);
					return false;
				}
			}
		} catch (ParseException e) {
			return false;
		}
		return true;
	}
}
