/*
 * Declares an empty class with no fields or methods.
 */
package com.cymevio.igas.data.source.local;

public class SqliteHelper {
}
