package operations

// result: SyncResult for the batch
// idTranslations: ID mappings (nullable)
// operations: the operations of the batch (nullable)
class OperationBatch(
	val result: SyncResult,
	val idTranslations: Map<String, String>? = null,
	val operations: List<Operation>? = null
)
