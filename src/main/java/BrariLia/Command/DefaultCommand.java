package BrariLia.Command;

import org.bukkit.command.CommandSender;

/**
 * What a subcommand is handed: who ran it and the arguments, args[0] being the subcommand.
 */
public class DefaultCommand {

	private CommandSender sender;
	private String[] args;

	public DefaultCommand(CommandSender sender, String[] args) {
		this.sender = sender;
		this.args = args;
	}

	public CommandSender getSender() {
		return sender;
	}

	public String[] getArgs() {
		return args;
	}

}
