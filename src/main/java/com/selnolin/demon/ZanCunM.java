package com.selnolin.demon;

/**
 * Holds nothing; FindSearchActivity only declares a field of this type.
 */
public class ZanCunM {
}
