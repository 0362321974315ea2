/** Stand-in for the colour-picker library's wheel settings: holds the wheel types. */
package com.b.a;

public class c_2 {

    public enum a_2 {
        FLOWER
    }
}
