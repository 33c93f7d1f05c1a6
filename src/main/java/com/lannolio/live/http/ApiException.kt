/*
 * A Throwable that carries an API error message and code, plus a mutable request type that
 * defaults to 1000.
 */
package com.lannolio.live.http

class ApiException(
    val errorMessage: String,
    val errorCode: Int,
    var requestType: Int = 1000
) :
    Throwable()
