package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

/**
 * One line of the member's delivery order: a product, how many units and the member's comments.
 */
public class ProductOrder {

	public Product product;
	public int count;
	public String comments;

	public ProductOrder(Product product, int count, String comments) {
		this.product = product;
		this.count = count;
		this.comments = comments;
	}
}
