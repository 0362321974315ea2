/** Stand-in for the image library's loader (engine) object: only passed around here. */
package com.a.a;

public class e_2 {
}
