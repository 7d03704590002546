package projects.defaultProject.nodes.messages;

import sinalgo.nodes.messages.Message;

/**
 * The default message that is used in this framework. It provides a payload, where data (that is not primitive types) 
 * must be set.
 *
 */
public class DefaultMessage<T> extends Message {
	
	/**
	 * The data that this message carries.
	 */
	protected T data; 
	
	/**
	 * Constructor
	 * @param data The payload
	 */
	public DefaultMessage(T data){
		super();
		this.data = data;
	}
	
	/**
	 * This method retrieves a message's payload.
	 *  
	 * @return The message's payload.
	 */
	public T getLoad(){
		return this.data;
	}
	
	/**
	 * The clone is a new message object but holds the same payload reference as the original.
	 */
	@Override
	public Message clone() {
		return new DefaultMessage<T>(this.data);
	}
	
}
