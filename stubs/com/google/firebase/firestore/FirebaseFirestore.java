// Stand-in for Firebase Firestore (not served by Maven Central): one in-process database that holds
// its collections of documents in memory; queries read from it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Collection path to its documents (document id to field values). */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The stand-in keeps no local cache apart from its store, so there is nothing to clear. */
    public Task<Void> clearPersistence() {
        return Tasks.forResult(null);
    }

    synchronized void put(String collectionPath, String id, Map<String, Object> data) {
        Map<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new HashMap<>();
            collections.put(collectionPath, docs);
        }
        docs.put(id, new HashMap<>(data));
    }

    synchronized List<QueryDocumentSnapshot> documents(String collectionPath) {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        Map<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                list.add(new QueryDocumentSnapshot(e.getKey(), new HashMap<>(e.getValue())));
            }
        }
        return list;
    }
}
