/** Stand-in for the image library's downsample strategy: only passed around here. */
package com.a.a.c.d.a;

public class j {
}
