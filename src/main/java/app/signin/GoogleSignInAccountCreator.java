/*
 * Rebuilds a GoogleSignInAccount from a parcel by reading tagged fields one at a time until the
 * end position, then passing every value to the account constructor. Fields missing from the
 * parcel keep null, or zero for the version and expiry.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import l6.b_2;

public final class GoogleSignInAccountCreator implements Parcelable.Creator{
@Override
public final Object createFromParcel(Parcel parcel){
	var expirationTimeSecs = 0L;
	var versionCode = 0;
	String id = null;
	String idToken = null;
	String email = null;
	String displayName = null;
	ArrayList grantedScopes = null;
	Uri photoUrl = null;
	String serverAuthCode = null;
	String obfuscatedIdentifier = null;
	String givenName = null;
	String familyName = null;
	int end = b_2.r(parcel);
	while(parcel.dataPosition() < end){
		int header = parcel.readInt();
		// Casting to char keeps the low 16 bits as the field id; a header of 0x00100005 gives 5
		// and fills displayName.
		switch((char)header){
		case 1:
			versionCode = b_2.n(parcel, header);
			break;
		case 2:
			id = b_2.e(parcel, header);
			break;
		case 3:
			idToken = b_2.e(parcel, header);
			break;
		case 4:
			email = b_2.e(parcel, header);
			break;
		case 5:
			displayName = b_2.e(parcel, header);
			break;
		case 6:
			photoUrl = b_2.d(parcel, header, Uri.CREATOR);
			break;
		case 7:
			serverAuthCode = b_2.e(parcel, header);
			break;
		case 8:
			expirationTimeSecs = b_2.o(parcel, header);
			break;
		case 9:
			obfuscatedIdentifier = b_2.e(parcel, header);
			break;
		case 10:
			grantedScopes = b_2.i(parcel, header, Scope.CREATOR);
			break;
		case 11:
			givenName = b_2.e(parcel, header);
			break;
		case 12:
			familyName = b_2.e(parcel, header);
			break;
		// Ids outside 1 to 12 are passed to b_2.q rather than matched.
		default:
			b_2.q(parcel, header);
			break;
		}
	}
	b_2.j(parcel, end);
	return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
}

@Override
public final Object[] newArray(int size){
	// Typed as GoogleSignInAccount so callers can cast the result to that array type.
	return new GoogleSignInAccount[size];
}

}
