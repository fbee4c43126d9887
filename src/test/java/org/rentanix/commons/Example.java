package org.rentanix.commons;

import org.rentanix.commons.spring.components.Cryptographer;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * An application that uses the library: prints each argument, its ENC(...) hex form, and the
 * decrypted text.
 */
@SpringBootApplication
public class Example implements CommandLineRunner {

	public static void main(String[] args) {
		SpringApplication.run(Example.class, args);
	}

	@Override
	public void run(String... args) {
		for (String arg : args) {
			String encrypted = "ENC(" + Cryptographer.encrypt(arg, true) + ")";
			System.out.println(arg + " " + encrypted + " " + Cryptographer.decrypt(encrypted, true));
		}
	}

}
