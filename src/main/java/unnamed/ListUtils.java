/*
 * Reports whether a list is both non-null and holds at least one element.
 */
package unnamed;

import java.util.List;

public class ListUtils {

    public static boolean isNotEmpty(List list) {
        return list != null && list.size() > 0;
    }
}
