package br.com.mimedex.emmanuel.Model

/**
 * One entry of the contacts grid: key is the label shown and dispatched on, value what it opens.
 */
data class Contact(val key: String, val value: String)
