// Stand-in for Firestore's CollectionReference (see FirebaseFirestore): a query over a whole collection.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null, Direction.ASCENDING);
    }
}
