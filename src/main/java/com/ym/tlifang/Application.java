/*
 * Boots the Spring application and registers the authorization interceptor as a MappedInterceptor,
 * so Spring MVC calls it around request handling.
 */
package com.ym.tlifang;

import com.ym.tlifang.api.authorization.interceptor.AuthorizationInterceptor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.handler.MappedInterceptor;

@SpringBootApplication
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    @Bean
    public MappedInterceptor mappedInterceptor(AuthorizationInterceptor interceptor) {
        // Null include patterns make the interceptor match every path; which handlers it actually
        // guards is decided inside the interceptor.
        return new MappedInterceptor(null, interceptor);
    }
}
