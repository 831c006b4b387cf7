/*
 * Sends requests through MockMvc to check that only annotated handlers are guarded: a correctly
 * signed token passes and exposes its subject, a corrupted one is rejected, and open or unmapped
 * paths are unaffected.
 */
package com.ym.tlifang;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.ym.tlifang.api.authorization.annotation.Authorization;
import com.ym.tlifang.util.JwtUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest
@AutoConfigureMockMvc
class ApplicationTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void guardsAnnotatedHandlersOnly() throws Exception {
        // Signed with the same key JwtUtil verifies against, so subject 42 should reappear as the
        // request attribute.
        String token = JWT.create().withSubject("42").sign(Algorithm.HMAC256(JwtUtil.SECRET));
        mvc.perform(get("/secured").header("Authorization", token))
                .andExpect(status().isOk()).andExpect(request().attribute("CURRENT_USER_ID", "42"));
        // An appended character breaks the signature, so the guarded handler answers 401.
        mvc.perform(get("/secured").header("Authorization", token + "x")).andExpect(status().isUnauthorized());
        // The same broken token is ignored on an unannotated handler.
        mvc.perform(get("/open").header("Authorization", token + "x")).andExpect(status().isOk());
        mvc.perform(get("/nothing")).andExpect(status().isNotFound());
    }
}

/**
 * Sits in the application's package so component scanning registers it in the test context.
 */
@RestController
class TestController {

    @Authorization
    @GetMapping("/secured")
    void secured() {
    }

    @GetMapping("/open")
    void open() {
    }
}
