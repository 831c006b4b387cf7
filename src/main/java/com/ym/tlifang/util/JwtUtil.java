/*
 * Verifies an HMAC-SHA256 JWT against the shared key and returns its subject; a bad or malformed
 * token throws instead.
 */
package com.ym.tlifang.util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

public class JwtUtil {

    public static final String SECRET = "tlifang-secret";

    public static String checkTokenRtnUserId(String token) {
        return JWT.require(Algorithm.HMAC256(SECRET)).build().verify(token).getSubject();
    }
}
