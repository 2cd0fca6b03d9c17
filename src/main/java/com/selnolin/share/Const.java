/*
 * Shorthand aliases for NoHttp's request methods, so callers write Const.POST.
 */
package com.selnolin.share;

import com.yolanda.nohttp.RequestMethod;

public class Const {

    public static final RequestMethod POST = RequestMethod.POST;
    public static final RequestMethod GET = RequestMethod.GET;

}
