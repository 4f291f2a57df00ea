/*
 * Splits a list into consecutive subList views of partitionSize elements, the last holding any
 * remainder.
 */
package app.net.codec.util;

import java.util.ArrayList;
import java.util.List;

public class ListPartitioner {
    private ListPartitioner() {
    }

    public static <T> List<List<T>> partition(List<T> list, int partitionSize) {

        List<List<T>> partitions = new ArrayList<List<T>>();

        // Null, empty or small-enough input comes back as the only element, the list itself.
        if ((list == null) || (list.size() == 0) || partitionSize >= list.size()) {

            partitions.add(list);

            return partitions;
        }

        int start = 0;

        int listSize = list.size();

        while (true) {

            int end = start + partitionSize;

            // For a list of 5 with size 2, this gives [0,2) and [2,4), then [4,5) as the rest.
            if (end >= listSize) {
                break;
            }

            final List<T> subList = list.subList(start, end);

            partitions.add(subList);

            start = end;
        }

        int rest = listSize - start;

        if (rest > 0) {

            final List<T> subList = list.subList(start, listSize);
            partitions.add(subList);
        }

        return partitions;
    }
}
