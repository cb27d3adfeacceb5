/*
 * Rebuilds IssueMark objects from a Parcel and allocates typed IssueMark arrays, serving as
 * IssueMark.CREATOR.
 */
package com.bugtags.library.issue;

import android.os.Parcel;
import android.os.Parcelable;

final class IssueMarkCreator implements Parcelable.Creator {

     @Override
     public final Object createFromParcel(Parcel in) {
        return new IssueMark(in, (byte) 0);
    }

     @Override
     public final Object[] newArray(int size) {
        return new IssueMark[size];
    }
}
