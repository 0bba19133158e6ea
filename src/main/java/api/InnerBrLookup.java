/*
 * A static table from BR field ids to their names, filled once when the class loads and then only
 * read by id.
 */
package api;

import android.util.SparseArray;

/**
 * Names of the BR ids, for DataBinderMapperImpl.convertBrIdToString.
 */
public class InnerBrLookup {
  /**
   * The capacity of 13 matches the ids 0 through 12 put below; an id missing from the table reads
   * as null from SparseArray.get.
   */
  public static final SparseArray<String> brIdToString = new SparseArray<String>(13);

  static {
    brIdToString.put(0, "_all");
    brIdToString.put(1, "date");
    brIdToString.put(2, "fragment");
    brIdToString.put(3, "isEditMode");
    brIdToString.put(4, "isForceUpdate");
    brIdToString.put(5, "isLike");
    brIdToString.put(6, "isOver500");
    brIdToString.put(7, "isRead");
    brIdToString.put(8, "isTwoButton");
    brIdToString.put(9, "message");
    brIdToString.put(10, "mileage");
    brIdToString.put(11, "msgId");
    brIdToString.put(12, "showMileage");
  }
}
