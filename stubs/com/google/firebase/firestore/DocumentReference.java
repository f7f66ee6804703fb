// Stand-in for Firestore's DocumentReference (see FirebaseFirestore): one document of a collection in the
// in-memory store; set() writes its fields.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document's fields with the given ones. */
    public Task<Void> set(Map<String, Object> data) {
        firestore.put(collectionPath, id, data);
        return Tasks.forResult(null);
    }
}
