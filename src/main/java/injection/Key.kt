package injection

/** A binding's key: the bound type and, where the binding is named, its qualifier. */
data class Key(val type: Class<*>, val qualifier: Annotation? = null)
