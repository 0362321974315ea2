/** Stand-in for the image library's disk cache strategy: only passed around here. */
package com.a.a.c.b;

public class i {
}
