/*
 * Declares an empty final class with no fields or methods.
 */
package com.liulishuo.filedownloader.message;

public final class ooooooo {}
