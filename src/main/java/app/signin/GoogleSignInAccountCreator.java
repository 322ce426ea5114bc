package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import l6.b_2;

/**
 * Rebuilds a GoogleSignInAccount from a parcel of id-tagged fields; newArray supplies the matching
 * typed array.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator{
@Override
public final Object createFromParcel(Parcel parcel){
	// A field whose id never appears keeps its default here: 0 for numbers, null otherwise.
	var longField8 = 0L;
	var intField1 = 0;
	String stringField2 = null;
	String stringField3 = null;
	String stringField4 = null;
	String stringField5 = null;
	ArrayList scopes = null;
	Uri uri = null;
	String stringField7 = null;
	String stringField9 = null;
	String stringField11 = null;
	String stringField12 = null;
	int end = b_2.r(parcel);
	// Fields may come in any order, and each header is read before its value.
	while(parcel.dataPosition() < end){
		int header = parcel.readInt();
		// The char cast keeps the header's low 16 bits as the field id, so 0x00040008 selects case
		// 8.
		switch((char)header){
		case 1:
			intField1 = b_2.n(parcel, header);
			break;
		case 2:
			stringField2 = b_2.e(parcel, header);
			break;
		case 3:
			stringField3 = b_2.e(parcel, header);
			break;
		case 4:
			stringField4 = b_2.e(parcel, header);
			break;
		case 5:
			stringField5 = b_2.e(parcel, header);
			break;
		case 6:
			uri = b_2.d(parcel, header, Uri.CREATOR);
			break;
		case 7:
			stringField7 = b_2.e(parcel, header);
			break;
		case 8:
			longField8 = b_2.o(parcel, header);
			break;
		case 9:
			stringField9 = b_2.e(parcel, header);
			break;
		case 10:
			scopes = b_2.i(parcel, header, Scope.CREATOR);
			break;
		case 11:
			stringField11 = b_2.e(parcel, header);
			break;
		case 12:
			stringField12 = b_2.e(parcel, header);
			break;
		default:
			b_2.q(parcel, header);
			break;
		}
	}
	b_2.j(parcel, end);
	// Arguments follow field ids 1 to 12, not the order the locals are declared in.
	return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
}

@Override
public final Object[] newArray(int size){
	return new GoogleSignInAccount[size];
}

}
