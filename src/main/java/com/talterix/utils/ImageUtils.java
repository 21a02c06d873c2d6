/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talterix.utils;

public class ImageUtils {
}
