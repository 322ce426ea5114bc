/*
 * Saved view state that carries, besides the parent's state, a map from string keys to Bundles.
 * writeToParcel writes the parent state, the entry count, all keys, then all Bundles, and the
 * parcel constructor reads them back in that same order, so the two must change together.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState{
public final SimpleArrayMap<String, Bundle> states;
/**
 * A ClassLoaderCreator, so the framework can supply the loader used for the parent state; the
 * plain overload passes null.
 */
public static final Parcelable.Creator<ExtendableSavedState> CREATOR=new Parcelable.ClassLoaderCreator<ExtendableSavedState>(){
	
	@Override
	public ExtendableSavedState createFromParcel(Parcel parcel){
		return new ExtendableSavedState(parcel, null);
	}
	
	@Override
	public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader){
		return new ExtendableSavedState(parcel, loader);
	}
	
	@Override
	public ExtendableSavedState[] newArray(int size){
		return new ExtendableSavedState[size];
	}
	
};

public ExtendableSavedState(Parcel parcel, ClassLoader loader){
	super(parcel, loader);
	int size = parcel.readInt();
	String[] keys = new String[size];
	parcel.readStringArray(keys);
	Bundle[] bundles = new Bundle[size];
	parcel.readTypedArray(bundles, Bundle.CREATOR);
	// Keys pair with Bundles by index; a repeated key keeps the later Bundle, and a count of zero
	// yields an empty map.
	states = new SimpleArrayMap<>(size);
	for(int i = 0;i < size;++i){
		states.put(keys[i], bundles[i]);
	}

}

public ExtendableSavedState(Parcelable superState){
	super(superState);
	states = new SimpleArrayMap<>();
}

@Override
public String toString(){
	return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + "}";
}

@Override 
public void writeToParcel(Parcel parcel, int flags){
	parcel.writeParcelable(getSuperState(), flags);
	int size = states.size();
	parcel.writeInt(size);
	String[] keys = new String[size];
	Bundle[] bundles = new Bundle[size];
	for(int i = 0;i < size;++i){
		keys[i] = states.keyAt(i);
		bundles[i] = states.valueAt(i);
	}

	parcel.writeStringArray(keys);
	parcel.writeTypedArray(bundles, 0);

}

}
