/*
 * Empty class with no members.
 */
package com.example.adjust.Http.Net.Http.Data;

public class NullBase {
}
