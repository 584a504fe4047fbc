/*
 * Binding resource IDs; _all, 0, indexes the mapper's name table.
 */
package com.zalrovia.nyx;

public class BR {
  public static final int _all = 0;
}
