/*
 * Parcelable carrier for one purchase request: item id, SDK order id and a string map of payment
 * parameters. It lets the request travel inside an Intent extra, as GooglePayModule.launchPayment
 * does.
 */
package app.payment.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PayInfo implements Parcelable {
  public String itemId;
  public String sdkOrderId;
  /**
   * Must be non-null when the object is written to a Parcel, because writeToParcel reads its size.
   */
  public Map<String, String> payParams;

  public PayInfo(String itemId, String sdkOrderId, Map<String, String> payParams) {
    this.itemId = itemId;
    this.sdkOrderId = sdkOrderId;
    this.payParams = payParams;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes itemId, sdkOrderId, the entry count, then each key and value in turn. For two entries
   * the order is itemId, sdkOrderId, 2, k1, v1, k2, v2. PayInfo(Parcel) must read back in exactly
   * this order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(itemId);
    dest.writeString(sdkOrderId);
    dest.writeInt(payParams.size());
    for (Map.Entry<String, String> entry : payParams.entrySet()) {
      dest.writeString(entry.getKey());
      dest.writeString(entry.getValue());
    }
  }

  public static final Parcelable.Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
    @Override public PayInfo createFromParcel(Parcel source) {
      return new PayInfo(source);
    }

    @Override public PayInfo[] newArray(int size) {
      return new PayInfo[size];
    }
  };

  /**
   * Rebuilds the object in the order writeToParcel wrote it. The count read first decides how many
   * key/value pairs follow, and a count of 0 gives an empty map.
   */
  public PayInfo(Parcel in) {
    itemId = in.readString();
    sdkOrderId = in.readString();
    int size = in.readInt();
    // The saved count is used as the initial capacity. Entries are put in read order, so a
    // repeated key keeps only its last value.
    payParams = new HashMap<String, String>(size);
    for (int i = 0; i < size; ++i) {
      String key = in.readString();
      String value = in.readString();
      payParams.put(key, value);
    }
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("BranelinPayInfo{");
    sb.append("itemId='").append(itemId).append('\'');
    sb.append(", sdkOrderId='").append(sdkOrderId).append('\'');
    sb.append(", payamentParams=").append(payParams);
    sb.append('}');
    return sb.toString();
  }
}
