/*
 * Empty class with no members.
 */
package com.example.adjust.Http.Net.PublicHttp;

public class PublicHttp {
}
