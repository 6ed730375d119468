package BrariLia.Command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of Commands as the subcommand named by value, with the checks made before it runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cmd {

	String value();

	/**
	 * Arguments needed, the subcommand counted.
	 */
	int minArgs() default 1;

	boolean onlyPlayer() default false;

	/**
	 * Permission needed, none when empty.
	 */
	String permission() default "";

}
