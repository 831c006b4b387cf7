/*
 * Checks each request's Authorization header before a Spring MVC controller method runs. JwtUtil
 * turns the token into a user id, which is stored on the request for later code. When the check
 * throws, only methods carrying the Authorization annotation are refused with 401; all other
 * handlers still proceed.
 */
package com.ym.tlifang.api.authorization.interceptor;

import com.ym.tlifang.api.authorization.annotation.Authorization;
import com.ym.tlifang.util.JwtUtil;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class AuthorizationInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    private StringRedisTemplate redis;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        if (!(handler instanceof HandlerMethod)) {
            // 对于静态资源的请求直接返回true
            return true;
        }

        HandlerMethod handlerMethod = (HandlerMethod) handler;
        Method method = handlerMethod.getMethod();

        String token = request.getHeader("Authorization");

        try {

            // Any exception raised while checking the token sends control to the catch block, so
            // every kind of failed check is handled the same way.
            String userId = JwtUtil.checkTokenRtnUserId(token);

            // This attribute is set only after a successful check, so unannotated methods can run
            // without it.
            request.setAttribute("CURRENT_USER_ID", userId);
            return true;

        } catch (Exception e) {

            // An invalid token only rejects methods that require authorization
            if (method.getAnnotation(Authorization.class) != null) {

                // Returning false after setting 401 stops the chain, so the controller method
                // never runs.
                response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                return false;
            } else {

                return true;
            }

        }
    }
}
