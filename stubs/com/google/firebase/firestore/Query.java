// Stand-in for Firestore's Query (see FirebaseFirestore): reads a collection of the in-memory store,
// optionally ordered by one field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private final FirebaseFirestore firestore;
    private final String path;
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query orderBy(String field, Direction direction) {
        // Replaces any earlier ordering, whereas Firestore adds each orderBy as a further sort
        // key.
        return new Query(firestore, path, field, direction);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        List<QueryDocumentSnapshot> docs = firestore.documents(path);
        if (orderField != null) {
            // As in Firestore, documents without the ordering field are left out.
            List<QueryDocumentSnapshot> withField = new ArrayList<>();
            for (QueryDocumentSnapshot d : docs) {
                // A field stored as null is dropped too, while Firestore keeps it and sorts it
                // first.
                if (d.getData().get(orderField) != null) withField.add(d);
            }
            docs = withField;
            Comparator<QueryDocumentSnapshot> byField = new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    return compareValues(a.getData().get(orderField), b.getData().get(orderField));
                }
            };
            Collections.sort(docs, direction == Direction.DESCENDING ? Collections.reverseOrder(byField) : byField);
        }
        source.setResult(new QuerySnapshot(docs));
        return source.getTask();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        // Mixed types compare by their text here; Firestore orders by type first, numbers before
        // strings.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
