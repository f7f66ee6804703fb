// Stand-in for Firestore's CollectionReference (see FirebaseFirestore): a query over a whole collection, and its
// documents by id.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null, Direction.ASCENDING);
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path, documentPath);
    }
}
