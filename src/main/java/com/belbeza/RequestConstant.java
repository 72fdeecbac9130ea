/*
 * Empty interface that declares no constants or methods.
 */
package com.belbeza;

public interface RequestConstant {
}
