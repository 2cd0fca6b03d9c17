// Replacement of the outside HTTP library, written here from the app's callers: the request methods.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
